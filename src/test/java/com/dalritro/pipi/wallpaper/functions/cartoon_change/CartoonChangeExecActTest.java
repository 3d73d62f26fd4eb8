package com.dalritro.pipi.wallpaper.functions.cartoon_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


/**
 * The cartoon making page, started with the photo the detail page's pick hands it: the style list
 * (the original and one cartoon style), the making (upload, then the cartoon request) and its
 * failure.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonChangeExecActTest {
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private CartoonChangeExecAct start(LocalMedia media) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        CartoonChangeExecAct.launcher.start(caller, media);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CartoonChangeExecAct screen = Robolectric.buildActivity(CartoonChangeExecAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static LocalMedia photo() throws Exception {
        File file = File.createTempFile("cartoon", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setFileName(file.getName());
        media.setCacheFileName(file.getPath());
        return media;
    }

    private static RecyclerView list(CartoonChangeExecAct screen) {
        return screen.findViewById(R.id.cartoonList);
    }

    private static void tapStyle(CartoonChangeExecAct screen, int position) {
        list(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View mark(CartoonChangeExecAct screen, int position) {
        return list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgSelect);
    }

    @Test
    public void listsTheOriginalSelectedAndOneCartoonStyle() throws Exception {
        CartoonChangeExecAct screen = start(photo());

        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mark(screen, 0).getVisibility());
        assertEquals(View.GONE, mark(screen, 1).getVisibility());
    }

    @Test
    public void aFailedUploadEndsTheMakingWithAToastAndKeepsTheOriginal() throws Exception {
        CartoonChangeExecAct screen = start(photo());

        tapStyle(screen, 1);
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The credentials request fails (no server): the uploader's toast, then the page's.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, mark(screen, 0).getVisibility());
        assertEquals(View.GONE, mark(screen, 1).getVisibility());
    }

    @Test
    public void savingTheOriginalOnlyAsksForAStyle() throws Exception {
        CartoonChangeExecAct screen = start(photo());

        screen.findViewById(R.id.btSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The original has no made result: a hint, and no saving popup, no download.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void closeFinishesThePage() throws Exception {
        CartoonChangeExecAct screen = start(photo());

        screen.findViewById(R.id.ivClose).performClick();

        assertTrue(screen.isFinishing());
    }
}
