package com.luck.picture.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class Copy2CacheTaskTest {

    private final List<String> results = new ArrayList<>();

    private final ResultCallback<File, Object> callBack = new ResultCallback<File, Object>() {
        @Override
        public void onSuccess(File result) {
            results.add("success " + result.getName());
        }

        @Override
        public void onFailure(Object error) {
            results.add("failure " + error);
        }
    };

    @Test
    public void copiesThePickedMediaIntoTheCacheAndReportsItOnTheMainThread() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File picked = new File(context.getFilesDir(), "picked.jpg");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(picked.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        File cached = new File(context.getCacheDir(), "cached.jpg");

        new Copy2CacheTask(media, context, cached.getAbsolutePath(), callBack).invoke();
        assertEquals(Collections.emptyList(), results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("success cached.jpg"), results);
        assertArrayEquals(bytes, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void aMediaThatCannotBeReadReportsFailure() {
        Context context = ApplicationProvider.getApplicationContext();
        LocalMedia media = new LocalMedia();
        media.setPath(new File(context.getFilesDir(), "gone.jpg").getAbsolutePath());
        File cached = new File(context.getCacheDir(), "gone.jpg");

        new Copy2CacheTask(media, context, cached.getAbsolutePath(), callBack).invoke();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("failure null"), results);
    }

    @Test
    public void aCopyThatFailsPartwayLeavesNoCachedFile() {
        Context context = ApplicationProvider.getApplicationContext();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked, () -> new InputStream() {
            private int left = 2000;
            @Override public int read() throws IOException {
                if (left-- <= 0) throw new IOException("the card went away");
                return 1;
            }
        });
        LocalMedia media = new LocalMedia();
        media.setPath(picked.toString());
        File cached = new File(context.getCacheDir(), "7");

        new Copy2CacheTask(media, context, cached.getAbsolutePath(), callBack).invoke();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("failure null"), results);
        assertFalse(cached.exists());
    }
}
