package com.dalritro.pipi.wallpaper.functions.art_filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.base.LoadingDialog;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.dialog.SaveSuccessDialog;
import com.drake.net.NetConfig;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ArtFilter;
import unnamed.LocalApiServer;
import unnamed.StringDecoder;

/**
 * The art-filter page as its companion's start opens it: the photo is picked first (the album
 * permission granted), then the page lists the filters under four tabs, applies one and saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtFilterExecActTest {

    private LocalApiServer server;
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);   // no upload credentials server, whatever an earlier test set
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Picks a photo through start's picker; the photo and the tab title share the hidden key, so the photo is put back. */
    private ArtFilterExecAct start() {
        Activity home = Robolectric.setupActivity(ComponentActivity.class);
        ArtFilterExecAct.Companion.start(home, "");
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        LocalMedia photo = new LocalMedia();
        photo.setPath("content://media/external/images/1");
        intent.putExtra(StringDecoder.decode(""), photo);
        ArtFilterExecAct page = Robolectric.buildActivity(ArtFilterExecAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static ArtFilterListAdapter adapterOf(ArtFilterExecAct page) {
        return (ArtFilterListAdapter) ((RecyclerView) page.findViewById(R.id.rvFilter)).getAdapter();
    }

    private static void tap(ArtFilterExecAct page, int position) {
        RecyclerView list = page.findViewById(R.id.rvFilter);
        list.measure(1080, 300);
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T popupOf(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A filter result served by this machine's server, held on the filter as a finished making leaves it. */
    private String serveResult(ArtFilter filter) throws Exception {
        server = LocalApiServer.start(exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            LocalApiServer.answer(exchange, "image");
        });
        filter.setResult(new ArtFilterResultBean(server.url("/r.jpg")));
        return server.url("/r.jpg");
    }

    private int requestCount() {
        return requested.size();
    }

    @Test
    public void thePickedPhotoOpensThePageWithTheFiltersUnderFourTabs() {
        ArtFilterExecAct page = start();

        assertEquals(4, ((TabLayout) page.findViewById(R.id.tlCategory)).getTabCount());
        assertEquals(30, adapterOf(page).getData().size());
        assertEquals(0, adapterOf(page).getSelectedPosition());
    }

    @Test
    public void aFilterWithoutResultUploadsThePhotoAndItsFailureKeepsTheSelection() {
        ArtFilterExecAct page = start();

        tap(page, 2);   // no upload credentials here: the upload fails at once

        assertNull(popupOf(page, LoadingDialog.class));
        assertEquals(0, adapterOf(page).getSelectedPosition());
        assertTrue(!adapterOf(page).getData().get(2).hasResult());
    }

    @Test
    public void aFilterWithItsResultShowsItWithoutUploading() throws Exception {
        ArtFilterExecAct page = start();
        serveResult(adapterOf(page).getData().get(2));

        tap(page, 2);

        assertNull(popupOf(page, LoadingDialog.class));
        assertEquals(2, adapterOf(page).getSelectedPosition());
    }

    @Test
    public void savingDownloadsTheSelectedResult() throws Exception {
        ArtFilterExecAct page = start();
        serveResult(adapterOf(page).getData().get(2));
        tap(page, 2);
        int before = requestCount();

        page.findViewById(R.id.btSave).performClick();
        waitFor(() -> requested.contains("/r.jpg") && requestCount() > before && popupOf(page, LoadingDialog.class) == null);

        // the download works; the gallery's MediaStore columns are hidden strings, so the insert is refused
        assertTrue(requested.contains("/r.jpg"));
        assertNull(popupOf(page, LoadingDialog.class));
        assertNull(popupOf(page, SaveSuccessDialog.class));
    }

    @Test
    public void savingBeforeAnyResultSavesNothing() throws Exception {
        ArtFilterExecAct page = start();
        serveResult(adapterOf(page).getData().get(5));

        page.findViewById(R.id.btSave).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, requestCount());
        assertNull(popupOf(page, LoadingDialog.class));
    }

    @Test
    public void closeFinishesThePage() {
        ArtFilterExecAct page = start();

        page.findViewById(R.id.ivClose).performClick();

        assertTrue(page.isFinishing());
    }
}
