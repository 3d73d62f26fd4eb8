package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.mvp.model.db.LocalCreation;
import com.quaronia.finevideo.utils.DateTimeUtils;
import com.quaronia.finevideo.utils.FileUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.litepal.LitePal;

import unnamed.LocalApiServer;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class ImageMakeCompletedActivityTest {

    private LocalApiServer server;

    @Before
    @After
    public void clearStaticState() throws Exception {
        if (server != null) server.stop();
        // The works saved and FileProvider's roots (a static cache) would otherwise stand in the next test.
        LitePal.getDatabase().execSQL("DROP TABLE IF EXISTS localcreation");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The completed page of a made picture (the work under the hidden key ""): on the day's first
     * visit it tells the server its tip was shown and, once answered, keeps the day (under a hidden
     * key); back closes the page.
     */
    @Test
    public void aMadePictureTellsItsDailyTipOnceADayAndBackCloses() throws Exception {
        AtomicInteger tips = new AtomicInteger();
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            if (exchange.getRequestURI().getPath().equals("/tip/show")) tips.incrementAndGet();
            LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{}}");
        });
        LocalCreation work = new LocalCreation();
        work.setTitle("Sunset");
        work.setFilePath("/sdcard/DCIM/sunset.jpg");
        ImageMakeCompletedActivity activity = Robolectric.buildActivity(ImageMakeCompletedActivity.class,
                new Intent().putExtra("", work)).setup().get();

        idleUntil(() -> tips.get() == 1);
        String today = DateTimeUtils.formatDate(DateTimeUtils.now(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh);
        idleUntil(() -> today.equals(SharedPrefs.getString("", "")));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Export copies the made picture to the album folder; more shares that copy through the system's chooser, WeChat to its app. */
    @Test
    public void exportCopiesTheWorkToTheAlbumAndMoreSharesTheCopy() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange, "{\"code\":0,\"data\":{}}"));
        // The public folders lie on the shared storage, as on a device (the host keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File made = new File(RuntimeEnvironment.getApplication().getFilesDir(), "made.jpg");
        Files.write(made.toPath(), new byte[] {1, 2, 3});
        LocalCreation work = new LocalCreation();
        work.setTitle("Sunset");
        work.setFilePath(made.getAbsolutePath());
        ImageMakeCompletedActivity activity = Robolectric.buildActivity(ImageMakeCompletedActivity.class,
                new Intent().putExtra("", work)).setup().get();

        activity.findViewById(R.id.iv_export).performClick();
        File albumDir = new File(FileUtils.getExportDir());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumDir.getParentFile());
        File[] album = albumDir.listFiles();
        assertEquals(1, album.length);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(album[0].toPath()));

        activity.findViewById(R.id.iv_share_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(album[0].getName()));
        assertEquals(1, albumDir.listFiles().length);

        // With WeChat installed, its button sends the picture there as a picture.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        activity.findViewById(R.id.iv_share_wechat).performClick();
        Intent toWechat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getPackage());
        assertEquals("image/*", toWechat.getType());
        assertTrue(toWechat.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(album[0].getName()));
    }
}
