package com.dalritro.pipi.wallpaper.functions.age_change;

import static org.junit.Assert.assertEquals;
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
 * The age-change detail screen as the home list's redirect opens it: its start button opens the
 * system picker (the album permission granted), and a picked image opens the making screen with that image and the screen's type.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeChangeDetailActTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private AgeChangeDetailAct start(AgeChangeExecAct.Type type) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        AgeChangeDetailAct.Companion.start(caller, type);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AgeChangeDetailAct screen = Robolectric.buildActivity(AgeChangeDetailAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Intent pick(AgeChangeDetailAct screen, Uri image) {
        screen.findViewById(R.id.ivSet).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPickedImageOpensTheMakingScreenToMakeOld() {
        AgeChangeDetailAct screen = start(AgeChangeExecAct.Type.CHANGE_TO_OLD);

        Intent making = pick(screen, Uri.parse("content://media/external/images/1"));

        assertEquals(AgeChangeExecAct.class.getName(), making.getComponent().getClassName());
        LocalMedia media = making.getParcelableExtra(AgeChangeExecAct.Companion.getEXTRA_MEDIA());
        assertEquals("content://media/external/images/1", media.getPath());
        assertEquals(AgeChangeExecAct.Type.CHANGE_TO_OLD.getCode(),
                making.getIntExtra(StringDecoder.decode("VVJdYUtIVA=="), -1));
    }

    @Test
    public void aCancelledPickLeavesTheScreenAsItWas() {
        AgeChangeDetailAct screen = start(AgeChangeExecAct.Type.CHANGE_TO_OLD);
        screen.findViewById(R.id.ivSet).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();

        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals(null, next.getComponent());
        }
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void closeFinishesTheScreen() {
        AgeChangeDetailAct screen = start(AgeChangeExecAct.Type.CHANGE_TO_OLD);

        screen.findViewById(R.id.ivClose).performClick();

        assertTrue(screen.isFinishing());
    }
}
