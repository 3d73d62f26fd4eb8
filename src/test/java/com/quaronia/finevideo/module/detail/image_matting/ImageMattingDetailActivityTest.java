package com.quaronia.finevideo.module.detail.image_matting;

import static com.quaronia.finevideo.module.sign.SignDialogTest.popupView;
import static com.quaronia.finevideo.module.sign.SignDialogTest.runUntil;
import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.drake.net.NetConfig;
import com.quaronia.commonbusiness.consts.AdProductIdConst;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.completed.CompletedActivity;
import com.quaronia.finevideo.module.main.image_matting.ImageMattingListFragment;
import com.quaronia.finevideo.module.main.image_matting.adapter.ImageMattingListAdapter;
import com.quaronia.finevideo.ui.activity.SelectMaterialActivityTest;
import com.talratra.guang.adcore.global.AdSourceType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BidSlot;
import unnamed.GdtSourceAdapter;
import unnamed.LocalApiServer;
import unnamed.TestAdPositions;

/**
 * An image cut out and saved: the detail page opened from its category list, a photo picked
 * through the picker page, the subject cut out by the cloud's portrait segmentation (the test's
 * server), a background category listed, and the work saved to the gallery and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageMattingDetailActivityTest {

    private LocalApiServer server;
    private OkHttpClient formerClient;

    private static String pngBase64() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Before
    public void setUp() throws Exception {
        TestAdPositions.startAds(new GdtSourceAdapter(), new BidSlot());
        String cutOut = pngBase64();
        File cover = File.createTempFile("cover", ".png");
        java.nio.file.Files.write(cover.toPath(), Base64.decode(cutOut, Base64.NO_WRAP));
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String body = LocalApiServer.body(exchange);
            String answer = null;
            if (body.contains("\"pageSize\":20")) {
                answer = "{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":[{\"id\":\"t1\",\"name\":\"Beach\",\"coverUrl\":\"cover1\"}]}]}}";
            } else if (body.contains("\"type\":24")) {
                answer = "{\"code\":0,\"data\":[{\"actionType\":0,\"channels\":\"\",\"id\":\"c1\",\"lockType\":0,\"name\":\"Sea\",\"needAd\":0,\"type\":24}]}";
            } else if (body.contains("\"pageSize\":100")) {
                answer = "{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":[{\"id\":\"b1\",\"name\":\"Wave\",\"coverUrl\":\"bg1\"}]}]}}";
            } else if (body.contains("\"Image\"")) {
                answer = "{\"Response\":{\"ResultImage\":\"" + cutOut + "\"}}";
            } else if (body.contains("t1")) {
                answer = "{\"code\":0,\"data\":{\"id\":\"t1\",\"name\":\"Beach\",\"lockType\":0,\"coverUrl\":\"" + cover + "\"}}";
            }
            LocalApiServer.answer(exchange, answer);
        });
        formerClient = server.routeNetHere();
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().putBoolean("ad_free", true).commit();
    }

    @After
    public void tearDown() {
        TestAdPositions.awaitFetches();   // the ad layer's requests end within this test, not in the next one's start
        NetConfig.INSTANCE.setOkHttpClient(formerClient);
        server.stop();
        TestAdPositions.none(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD());
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("user_manager", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The detail page opened from its category list, with a picked photo's subject cut out. */
    private static ImageMattingDetailActivity cutOutAPickedPhoto() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageMattingListFragment list = ImageMattingListFragment.Companion.newInstance("7", "Portrait", 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ImageMattingListAdapter adapter = (ImageMattingListAdapter) list.getBinding().rvList.getAdapter();
        idleUntil(() -> adapter.getData().size() == 1);
        list.onItemClick(adapter, list.getBinding().rvList, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();

        ImageMattingDetailActivity page = Robolectric.buildActivity(ImageMattingDetailActivity.class, intent).setup().get();
        idleUntil(() -> page.getBinding().rvImages.getAdapter().getItemCount() == 1);
        idleUntil(() -> page.getViewModel().getDetailResponse() != null);
        page.getBinding().tvPick.performClick();
        SelectMaterialActivityTest.pickThrough(page, new byte[] {3, 3}, null);
        idleUntil(() -> page.getCutOut() != null);
        return page;
    }

    /** Opened by a banner with the template's id alone, the page shows the served template's cover. */
    @Test
    public void openedWithItsIdAloneThePageShowsTheServedCover() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageMattingDetailActivity.Companion.startWithDetails(caller, "Portrait", "t1");
        ImageMattingDetailActivity page = Robolectric.buildActivity(ImageMattingDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idleUntil(() -> page.getBinding().ivCover.getDrawable() != null);
    }

    @Test
    public void aPickedPhotosSubjectIsCutOutPutOnABackgroundAndSaved() throws Exception {
        ImageMattingDetailActivity page = cutOutAPickedPhoto();
        page.getBinding().tvSave.performClick();
        Intent completed = shadowOf(page).getNextStartedActivity();
        assertEquals(CompletedActivity.class.getName(), completed.getComponent().getClassName());
        CompletedActivity shown = Robolectric.buildActivity(CompletedActivity.class, completed).setup().get();
        assertEquals("Beach", shown.getInfo().getTemplateName());
        assertTrue(new File(shown.workPath()).length() > 0);
    }

    /**
     * A non-member watches a reward video to save; the saved work bears the watermark, and a second
     * video watched on the completed page takes it off.
     */
    @Test
    public void aNonMemberWatchesAVideoToSaveAndAnotherToTakeTheWatermarkOff() throws Exception {
        ApplicationProvider.getApplicationContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE)
                .edit().putBoolean("ad_free", false).commit();
        TestAdPositions.give(AdProductIdConst.INSTANCE.getCOMMON_VIDEO_AD(), new GdtSourceAdapter(), "6401", AdSourceType.REWARD_VIDEO);
        ImageMattingDetailActivity page = cutOutAPickedPhoto();
        shadowOf(page).clearNextStartedActivities();
        page.getBinding().tvSave.performClick();
        runUntil(() -> popupView(R.id.fl_btn_watch_ad) != null);
        TestAdPositions.runFor(1000);
        popupView(R.id.fl_btn_watch_ad).performClick();
        runUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        CompletedActivity shown = Robolectric.buildActivity(CompletedActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(shown.getInfo().getHasWatermark());
        assertEquals(View.VISIBLE, shown.getRemoveWatermarkButton().getVisibility());

        shown.getRemoveWatermarkButton().performClick();
        runUntil(() -> popupView(R.id.fl_btn_watch_ad) != null);
        TestAdPositions.runFor(1000);
        popupView(R.id.fl_btn_watch_ad).performClick();
        runUntil(() -> shown.getRemoveWatermarkButton().getVisibility() == View.GONE);
    }
}
