package com.quaronia.finevideo.ui.activity;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.mvp.model.bean.ExpressionMaterial;
import com.quaronia.finevideo.ui.adapter.MaterialMultipleAdapter;
import com.quaronia.finevideo.ui.fragment.AddTemplateFragment;
import com.quaronia.finevideo.ui.widget.ImageEditView;
import com.quaronia.finevideo.utils.FileUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.TestClickGuard;
import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    private LocalApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // the app's database stays open across tests: the work and the record saved here go
        LitePal.getDatabase().execSQL("DROP TABLE IF EXISTS localcreation");
        LitePal.getDatabase().execSQL("DROP TABLE IF EXISTS record");
    }

    /**
     * A picture template of a classify page opens the editor, whose extras (template id, name, types,
     * classify, position) share one hidden key ("" here): the last, the position, is what it reads, so
     * it finds no template id, tells the template error and closes.
     */
    @Test
    public void openedFromAClassifysPictureTemplateTheEditorReadsNoTemplateAndCloses() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                exchange.getRequestURI().getPath().equals("/video/category")
                        ? "{\"code\":0,\"data\":{\"hasNext\":false,\"videos\":[{\"classifyName\":\"Cards\",\"videoTemplates\":["
                        + "{\"id\":\"p1\",\"name\":\"Birthday\",\"itemType\":3,\"templateType\":4}]}]}}" : null));
        VideoClassifyActivity classify = Robolectric.buildActivity(VideoClassifyActivity.class,
                new Intent().putExtra("", "12")).setup().get();
        RecyclerView list = classify.findViewById(R.id.video_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);

        classify.onItemClick(null, 0);
        Intent next = shadowOf(classify).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, next).setup().get();

        assertEquals(editor.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    /**
     * The editor's work on a template that its presenter asks the server for (what its start would
     * ask, could it read its extras): the material package is downloaded, checked against its MD5 and
     * unpacked (its config where the hidden names, "" here, lead: see {@link #zip}), the
     * canvas shows the template's text and picture layers; a text is rewritten through the keyboard
     * panel, a picture from the gallery goes into the picture layer, and the make button saves the
     * canvas as a picture and opens the completed page with the work.
     */
    @Test
    public void aTemplatesTextAndPictureAreReplacedAndTheCanvasIsSaved() throws Exception {
        byte[] material = zip("{\"width\":400,\"height\":300,\"fileName\":\"bg.png\",\"zIndex\":0,\"layers\":["
                + "{\"form\":1,\"zIndex\":1,\"bound\":[20,20,200,40],\"text\":\"Name\",\"color\":\"#FF0000\",\"fontSize\":14,\"placeholder\":\"name\"},"
                + "{\"form\":2,\"zIndex\":2,\"bound\":[100,100,150,100],\"nomalImg\":\"p.png\",\"placeholder\":\"photo\"}]}");
        String md5 = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(material), Base64.DEFAULT).replace("\n", "\\n");
        server = LocalApiServer.startAsApiBaseUrl(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/m.zip")) {
                exchange.sendResponseHeaders(200, material.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(material);
                }
                return;
            }
            String body = LocalApiServer.body(exchange);
            LocalApiServer.answer(exchange, path.equals("/video/detail") && body.contains("\"videoId\":\"t9\"")
                    ? "{\"code\":0,\"data\":{\"id\":\"t9\",\"name\":\"Birthday\",\"coverUrl\":\"c.png\",\"videoTemplateId\":\"vt9\","
                    + "\"templateType\":4,\"materialUrl\":\"" + server.url("/m.zip") + "\",\"verification\":\"" + md5 + "\"}}" : null);
        });
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Gallery.photo = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.quaronia.finevideo.com.liulishuo.okdownload");
        TestClickGuard.reset();

        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, new Intent()).setup().get();
        editor.getPresenter().getTemplateDetail("t9", 3);
        ViewGroup canvas = editor.findViewById(R.id.fl_material);
        idleUntil(() -> canvas.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView text = (TextView) canvas.getChildAt(1);
        text.performClick();
        ViewCompat.dispatchApplyWindowInsets(editor.findViewById(android.R.id.content), new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 600)).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_text_material).getVisibility());
        ((TextView) editor.findViewById(R.id.et_text_material)).setText("Anna");
        editor.findViewById(R.id.tv_confirm).performClick();
        assertEquals("Anna", text.getText().toString());

        ImageEditView picture = (ImageEditView) canvas.getChildAt(2);
        float x = picture.getDisplayRect().exactCenterX();
        float y = picture.getDisplayRect().exactCenterY();
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AddTemplateFragment picker = (AddTemplateFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddTemplateFragment).findFirst().get();
        RecyclerView photos = (RecyclerView) picker.requireView();
        photos.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 600, 600);
        photos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MaterialMultipleAdapter materials = (MaterialMultipleAdapter) ((RecyclerView) editor.findViewById(R.id.rv_materials)).getAdapter();
        ExpressionMaterial pictureMaterial = materials.getData().get(1);
        assertEquals(photo.getAbsolutePath(), pictureMaterial.getMaterialPath());

        editor.findViewById(R.id.btn_make).performClick();
        idleUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        assertEquals(editor.getString(R.string.toast_merge_image_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ImageMakeCompletedActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(1, new File(FileUtils.getImageDir()).listFiles().length);
    }

    /**
     * The material package m.zip: its config JSON where the editor looks for it, the package's name
     * cut at the hidden separator ("" here, found before the last character) and the hidden config
     * name ("") added.
     */
    private static byte[] zip(String config) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("m.zi"));
            zip.write(config.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The phone's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        static String photo;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) cursor.addRow(new Object[]{photo, 100L, 1L});
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }
}
