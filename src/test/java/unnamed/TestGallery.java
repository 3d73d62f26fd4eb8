package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The phone's gallery (MediaStore) for tests that save a video: it numbers each video inserted,
 * and the first one's bytes go to the stream {@link #install()} returns.
 */
public class TestGallery extends ContentProvider {
    public static volatile int saved;

    /** Registers the gallery and returns the stream that receives the first saved video's bytes. */
    public static ByteArrayOutputStream install() {
        Robolectric.setupContentProvider(TestGallery.class, "media");
        ByteArrayOutputStream firstVideo = new ByteArrayOutputStream();
        for (Uri videos : new Uri[]{MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.INTERNAL_CONTENT_URI}) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerOutputStream(ContentUris.withAppendedId(videos, 1), firstVideo);
        }
        return firstVideo;
    }

    /** The video's server on this machine: /v.mp4 answers a few bytes, anything else 404. */
    public static LocalApiServer serveVideo() throws IOException {
        return LocalApiServer.start(exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/v.mp4");
            byte[] body = found ? new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'} : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Override public boolean onCreate() { saved = 0; return true; }
    @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++saved); }
    @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
}
