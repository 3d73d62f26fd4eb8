package com.daltelix.axxx.substitute.main.page;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.PathUtils;

import com.daltelix.axxx.bean.AiXuanXiuXiuImageMattingMaterial;
import com.daltelix.axxx.substitute.main.stickerview.AiXuanXiuXiuImageMattingView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DecorationElement;

@RunWith(RobolectricTestRunner.class)
public class AiXuanXiuXiuImageMattingDetailActivityTest {

    private static void tap(AiXuanXiuXiuImageMattingView canvas, float x, float y) {
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theFramesButtonsCopyMirrorAndDeleteTheStickerAndADragMovesIt() throws Exception {
        AiXuanXiuXiuImageMattingDetailActivity page = openBeach();
        AiXuanXiuXiuImageMattingView canvas = page.getMBinding().getCvImage();
        idleUntil(() -> canvas.getElementList().size() == 1);
        DecorationElement figure = (DecorationElement) canvas.getSelectElement();

        // The top-left button copies it beside itself and selects the copy.
        tap(canvas, figure.getLeft(), figure.getTop());
        assertEquals(2, canvas.getElementList().size());
        DecorationElement copy = (DecorationElement) canvas.getSelectElement();
        assertNotEquals(figure, copy);
        assertTrue(copy.getLeft() > figure.getLeft());

        // The bottom-left button mirrors the selected one.
        tap(canvas, copy.getLeft(), copy.getTop() + copy.height());
        assertTrue(copy.getMirrored());

        // A finger dragged from inside the sticker moves it by as much.
        float x = copy.centerX();
        float y = copy.centerY();
        float left = copy.getLeft();
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 15, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + 15, y, 0));
        assertEquals(left + 15, copy.getLeft(), 0.01f);
        assertSame(copy, canvas.getSelectElement());

        // The top-right button deletes the selected one while another stays; the last one stays.
        tap(canvas, copy.getLeft() + copy.width(), copy.getTop());
        assertEquals(1, canvas.getElementList().size());
        assertSame(figure, canvas.getElementList().get(0));
        tap(canvas, figure.centerX(), figure.centerY());
        tap(canvas, figure.getLeft() + figure.width(), figure.getTop());
        assertEquals(1, canvas.getElementList().size());
        assertEquals("至少保留一个人像噢~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveThatCannotBeWrittenIsToldAsFailed() throws Exception {
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dcim = new File(PathUtils.getExternalDcimPath());
        dcim.mkdirs();
        assertTrue(new File(dcim, "diy").createNewFile());   // a file where the save folder belongs
        AiXuanXiuXiuImageMattingDetailActivity page = openBeach();
        idleUntil(() -> page.getMBinding().getCvImage().getElementList().size() == 1);

        page.getMBinding().getTvConfirm().performClick();

        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** The cut-out page of the bundled beach material. */
    private static AiXuanXiuXiuImageMattingDetailActivity openBeach() {
        String asset = "file:///android_asset/aixuanxiuxiu/";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AiXuanXiuXiuImageMattingDetailActivity.class)
                .putExtra(AiXuanXiuXiuImageMattingDetailActivity.ITEM_EXTRA_KEY, new AiXuanXiuXiuImageMattingMaterial(
                        asset + "matting_cover_beach.png", asset + "matting_figure.png", "Beach",
                        asset + "matting_frame.png", asset + "matting_background_beach.png", "0"));
        return Robolectric.buildActivity(AiXuanXiuXiuImageMattingDetailActivity.class, intent).setup().get();
    }
}
