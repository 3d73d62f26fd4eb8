package com.daltelix.axxx.page;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.daltelix.axxx.R;
import com.daltelix.axxx.playway.page.AiXuanXiuXiuPlayWayChoosingActivity;
import com.daltelix.axxx.playway.page.AiXuanXiuXiuPlayWayPreviewActivity;
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemSaveState;
import com.drake.net.NetConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import com.daltelix.axxx.wallpaper.AiXuanXuanXiuXiuWallpaperType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class Nice1410137XiuXiuMainActivityTest {

    @Test
    public void theMainPageShowsTheWallpaperTabsAndOpensItsPages() throws Exception {
        Nice1410137XiuXiuMainActivity main = Robolectric.buildActivity(Nice1410137XiuXiuMainActivity.class).setup().get();
        int types = AiXuanXuanXiuXiuWallpaperType.values().length;
        idleUntil(() -> main.getBinding().tabLayout.getTabCount() == types);

        TextView first = main.getBinding().tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_name);
        assertEquals(AiXuanXuanXiuXiuWallpaperType.values()[0].getTypeName(), first.getText().toString());

        main.getBinding().facePrettyBannerImage.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(AiXuanXiuXiuPlayWayPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra(AiXuanXiuXiuPlayWayPreviewActivity.EXTRA_TYPE, 0));
        main.getBinding().mineEntranceImage.performClick();
        assertEquals(AiXuanXiuXiuMineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoPickedOnThePreviewIsTurnedIntoACartoonAndSaved() throws Exception {
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":10000,\"accessKeyId\":\"AK\",\"secretAccessKey\":\"SK\",\"data\":{\"binary_data_base64\":[\"" + pngBase64() + "\"]}}"));
        OkHttpClient formerClient = server.routeNetHere();
        try {
            Nice1410137XiuXiuMainActivity main = Robolectric.buildActivity(Nice1410137XiuXiuMainActivity.class).setup().get();
            main.getBinding().cartoonBannerImage.performClick();
            AiXuanXiuXiuPlayWayPreviewActivity preview = Robolectric.buildActivity(AiXuanXiuXiuPlayWayPreviewActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();

            // The upload button opens the gallery; its photo opens the choosing page with the cartoon styles.
            preview.getBinding().uploadButton.performClick();
            ShadowActivity.IntentForResult gallery = shadowOf(preview).getNextStartedActivityForResult();
            File photo = File.createTempFile("photo", ".png");
            Files.write(photo.toPath(), Base64.decode(pngBase64(), Base64.NO_WRAP));
            shadowOf(preview).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            AiXuanXiuXiuPlayWayChoosingActivity choosing = Robolectric.buildActivity(AiXuanXiuXiuPlayWayChoosingActivity.class,
                    shadowOf(preview).getNextStartedActivity()).setup().get();
            idleUntil(() -> choosing.getBinding().bannerViewPager.getData().size() == 4);

            choosing.getBinding().continueButton.performClick();
            idleUntil(() -> choosing.getBinding().resultLayout.getVisibility() == View.VISIBLE
                    && choosing.getBinding().loadingLayout.getVisibility() == View.GONE);
            File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
            dcim.mkdirs();
            choosing.getBinding().saveButton.performClick();
            File saved = new File(dcim, "AiXuanXiuXiu");
            idleUntil(() -> saved.list() != null && saved.list().length == 1 && saved.listFiles()[0].length() > 0);
            // The page hears of the save last, by a posted value.
            idleUntil(() -> choosing.getViewModel().getSaveStateLiveData().getValue() == AiXuanXiuXiuPlayWayItemSaveState.SUCCESS);
        } finally {
            NetConfig.INSTANCE.setOkHttpClient(formerClient);
            server.stop();
        }
    }

    static String pngBase64() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
