package com.dalritro.pipi.wallpaper.functions.cartoon_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.StringDecoder;

/**
 * The cartoon change detail screen, started by its own launcher: its start button opens the
 * system picker (the album permission granted), and a picked image opens the making screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonChangeDetailActTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private CartoonChangeDetailAct start() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        CartoonChangeDetailAct.launcher.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CartoonChangeDetailAct screen = Robolectric.buildActivity(CartoonChangeDetailAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aPickedImageOpensTheMakingScreen() {
        CartoonChangeDetailAct screen = start();

        screen.findViewById(R.id.ivSet).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/7")));
        shadowOf(Looper.getMainLooper()).idle();

        Intent making = shadowOf(screen).getNextStartedActivity();
        assertEquals(CartoonChangeExecAct.class.getName(), making.getComponent().getClassName());
        LocalMedia media = making.getParcelableExtra(StringDecoder.decode("eFpbVF51VFZdVQ=="));
        assertEquals("content://media/external/images/7", media.getPath());
    }

    @Test
    public void aCancelledPickLeavesTheScreenOpen() {
        CartoonChangeDetailAct screen = start();
        screen.findViewById(R.id.ivSet).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();

        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals(null, next.getComponent());
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void closeFinishesTheScreen() {
        CartoonChangeDetailAct screen = start();

        screen.findViewById(R.id.ivClose).performClick();

        assertTrue(screen.isFinishing());
    }
}
