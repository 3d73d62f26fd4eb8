package com.daltelix.axxx.substitute.main.page;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.daltelix.axxx.substitute.R;
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemType;
import com.daltelix.axxx.substitute.main.playway.page.AiXuanXiuXiuPlayWayChoosingActivity;
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.drake.net.NetConfig;
import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class AiXuanXiuXiuSubstituteMainActivityTest {

    private LocalApiServer server;
    private OkHttpClient formerClient;

    @After
    public void stopServer() {
        if (server != null) {
            NetConfig.INSTANCE.setOkHttpClient(formerClient);
            server.stop();
        }
    }

    private static AiXuanXiuXiuSubstituteMainActivity openMain() throws InterruptedException {
        AiXuanXiuXiuSubstituteMainActivity main = Robolectric.buildActivity(AiXuanXiuXiuSubstituteMainActivity.class).setup().get();
        idleUntil(() -> main.getBinding().getTabLayout().getTabCount() == 2);
        return main;
    }

    @Test
    public void theMainPageShowsTheImageMattingTabsAndOpensItsPages() throws Exception {
        AiXuanXiuXiuSubstituteMainActivity main = openMain();

        TextView first = main.getBinding().getTabLayout().getTabAt(0).getCustomView().findViewById(R.id.tv_tab_name);
        assertEquals("海边", first.getText().toString());
        assertEquals(17f, first.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        main.getBinding().getTabLayout().getTabAt(1).select();
        assertEquals(1, main.getBinding().getViewPager().getCurrentItem());
        assertEquals(13f, first.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        main.getBinding().getIvBannerPhotoRestoration().performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(AiXuanXiuXiuPlayWayPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(AiXuanXiuXiuPlayWayItemType.PHOTO_RESTORATION, preview.getSerializableExtra("key_type"));
        main.getBinding().getIvMine().performClick();
        assertEquals(AiXuanXiuXiuMineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the picker page that page opened with a photo from the gallery, as that page answers. */
    static void pickPhoto(Activity page) throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SubstituteSelectMaterialActivity.class.getName(), opened.intent.getComponent().getClassName());
        SubstituteSelectMaterialActivity picker = Robolectric.buildActivity(SubstituteSelectMaterialActivity.class, opened.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String pngBase64() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void aMaterialTakesACutOutOfAPickedPhotoAsAStickerAndIsSaved() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange ->
                LocalApiServer.answer(exchange, "{\"Response\":{\"ResultImage\":\"" + pngBase64() + "\"}}"));
        formerClient = server.routeNetHere();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AiXuanXiuXiuSubstituteMainActivity main = openMain();

        // The first tab's material opens the cut-out page, which puts the material's figure on its canvas.
        RecyclerView list = (RecyclerView) main.getPagerAdapter().getItem(0).getView();
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        AiXuanXiuXiuImageMattingDetailActivity page =
                Robolectric.buildActivity(AiXuanXiuXiuImageMattingDetailActivity.class, opened).setup().get();
        idleUntil(() -> page.getMBinding().getCvImage().getElementList().size() == 1);

        // A picked photo goes to the cut-out service and its cut-out becomes a second sticker.
        page.getMBinding().getTvAddImage().performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        pickPhoto(page);
        idleUntil(() -> page.getMBinding().getCvImage().getElementList().size() == 2);

        page.getMBinding().getTvConfirm().performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "diy");
        idleUntil(() -> saved.list() != null && saved.list().length == 1 && saved.listFiles()[0].length() > 0);
    }

    @Test
    public void aPickedPhotoIsTurnedIntoTheChosenStyleAndSaved() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":10000,\"accessKeyId\":\"AK\",\"secretAccessKey\":\"SK\",\"data\":{\"binary_data_base64\":[\"" + pngBase64() + "\"]}}"));
        formerClient = server.routeNetHere();
        AiXuanXiuXiuSubstituteMainActivity main = openMain();

        // The cartoon banner opens its preview, whose photo opens the choosing page with the photo.
        main.getBinding().getIvBannerCartoon().performClick();
        AiXuanXiuXiuPlayWayPreviewActivity preview = Robolectric.buildActivity(AiXuanXiuXiuPlayWayPreviewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        preview.getBinding().getBtnSelectPhoto().performClick();
        pickPhoto(preview);
        Intent opened = shadowOf(preview).getNextStartedActivity();
        AiXuanXiuXiuPlayWayChoosingActivity choosing =
                Robolectric.buildActivity(AiXuanXiuXiuPlayWayChoosingActivity.class, opened).setup().get();
        idleUntil(() -> choosing.getBinding().getBannerViewPager().getData().size() == 4);
        assertEquals(AiXuanXiuXiuPlayWayItemType.JP_CARTOON, choosing.getBinding().getBannerViewPager().getData().get(0));

        // The chosen style is made by the visual service and shown, then saved to the gallery.
        choosing.getBinding().getBtnConvert().performClick();
        idleUntil(() -> choosing.getBinding().getResultLayout().getVisibility() == android.view.View.VISIBLE
                && choosing.getBinding().getLoadingLayout().getVisibility() == android.view.View.GONE);
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        choosing.getBinding().getBtnSave().performClick();
        File saved = new File(dcim, "AiXuanXiuXiu");
        idleUntil(() -> saved.list() != null && saved.list().length == 1 && saved.listFiles()[0].length() > 0);
        // The page hears of the save last, by a posted value, and says so.
        idleUntil(() -> "保存完成! 请前往相册查看".equals(ShadowToast.getTextOfLatestToast()));
    }
}
