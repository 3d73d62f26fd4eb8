package com.quaronia.substitute.product.qulian.freeringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuLianRingtoneMgrTest {

    @Test
    public void downloadWritesTheSongToTheCacheWhereIsCachedFindsIt() throws Exception {
        byte[] song = new byte[20000];
        for (int i = 0; i < song.length; i++) song[i] = (byte) (i % 251);
        LocalApiServer server = LocalApiServer.start(exchange -> {
            exchange.sendResponseHeaders(200, song.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(song);
            }
        });
        try {
            AtomicReference<Object[]> result = new AtomicReference<>();
            QuLianRingtoneMgr.INSTANCE.download(server.url("/ring/song.mp3"), "song", into(result));
            long deadline = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            File file = (File) result.get()[0];
            assertNotNull(file);
            assertTrue(file.getPath().endsWith("QuLianRingtone/song.mp3"));
            assertArrayEquals(song, Files.readAllBytes(file.toPath()));
            assertTrue(QuLianRingtoneMgr.INSTANCE.isCached("song"));
        } finally {
            server.stop();
        }
    }

    /** A download asked for while another is still running ends the earlier one's wait with no file. */
    @Test
    public void aSecondDownloadEndsTheFirstsWaitWithNoFile() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        LocalApiServer server = LocalApiServer.start(exchange -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        try {
            AtomicReference<Object[]> first = new AtomicReference<>();
            QuLianRingtoneMgr.INSTANCE.download(server.url("/ring/a.mp3"), "a", into(first));
            ShadowLooper.idleMainLooper();
            QuLianRingtoneMgr.INSTANCE.download(server.url("/ring/b.mp3"), "b", into(new AtomicReference<>()));
            long deadline = System.currentTimeMillis() + 5000;
            while (first.get() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertNotNull(first.get());
            assertNull(first.get()[0]);
        } finally {
            release.countDown();
            server.stop();
        }
    }

    private static Continuation<File> into(AtomicReference<Object[]> result) {
        return new Continuation<File>() {
            @NotNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NotNull Object value) {
                result.set(new Object[]{value});
            }
        };
    }
}
