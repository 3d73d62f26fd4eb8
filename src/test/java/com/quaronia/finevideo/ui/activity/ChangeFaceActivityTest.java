package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.quaronia.finevideo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangeFaceActivityTest {

    /**
     * The change-face page (its picture under the hidden key "") shows the picture in its clip
     * frame; select clips it to the target size and opens the picture page, whose answer the page
     * hands back as its own result.
     */
    @Test
    public void thePictureIsClippedAndThePicturePagesAnswerIsHandedBack() throws Exception {
        File picture = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChangeFaceActivity activity = Robolectric.buildActivity(ChangeFaceActivity.class,
                new Intent().putExtra("", picture.getAbsolutePath())).setup().visible().get();
        ShadowActivity shadow = shadowOf(activity);

        idleUntil(() -> activity.getBitmap() != null);
        activity.findViewById(R.id.btn_select_pic).performClick();
        idleUntil(() -> activity.getPicPath() != null);
        assertTrue(new File(activity.getPicPath()).exists());
        Intent next = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectPicActivity.class.getName(), next.getComponent().getClassName());

        shadow.receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("", activity.getPicPath()));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
