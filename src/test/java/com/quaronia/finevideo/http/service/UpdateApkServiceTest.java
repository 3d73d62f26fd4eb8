package com.quaronia.finevideo.http.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateApkServiceTest {

    private Application app;
    private File apk;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        apk = new File(app.getCacheDir(), "update.apk");
    }

    private Intent download(String url, String md5) {
        return new Intent(app, UpdateApkService.class)
                .putExtra("downloadUrl", url)
                .putExtra("downloadFilePath", apk.getAbsolutePath())
                .putExtra("downloadFileMd5", md5);
    }

    /** Writes content as the downloaded apk and answers its MD5 as the server names it. */
    private String writeApk(String content) throws Exception {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(bytes);
        }
        return Base64.encodeToString(MessageDigest.getInstance("MD5").digest(bytes), Base64.NO_WRAP);
    }

    @Test
    public void anApkAlreadyDownloadedWithTheSameMd5GoesStraightToTheInstaller() throws Exception {
        String md5 = writeApk("apk");
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class).create().get();

        service.onHandleIntent(download("https://update.invalid/finevideo.apk", md5));

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aDownloadThatCannotReachItsHostStopsTheServiceWithoutInstalling() throws InterruptedException {
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class).create().get();

        service.onHandleIntent(download("https://update.invalid/finevideo.apk", "md5"));

        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
    }

    @Test
    public void aSecondUpdateWhoseApkIsGoneIsDownloadedNotInstalled() throws Exception {
        String oldMd5 = writeApk("old apk");
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class).create().get();
        service.onHandleIntent(download("https://update.invalid/finevideo.apk", "new md5"));
        assertTrue(apk.delete());

        service.onHandleIntent(download("https://update.invalid/old.apk", oldMd5));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
