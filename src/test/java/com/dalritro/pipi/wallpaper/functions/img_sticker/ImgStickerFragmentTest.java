package com.dalritro.pipi.wallpaper.functions.img_sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.drake.net.NetConfig;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import unnamed.LocalApiServer;

/**
 * The sticker list page: its categories come from the shell's server as tabs, each a grid of that
 * category's stickers, and a tapped sticker opens the sticker page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgStickerFragmentTest {

    private LocalApiServer server;
    private final AtomicInteger categoryAnswers = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.start(exchange -> {
            String body = LocalApiServer.body(exchange);
            if (!body.contains("10")) categoryAnswers.incrementAndGet();
            // Both requests go to the hidden paths (""); the sticker page asks with its page size.
            LocalApiServer.answer(exchange, body.contains("10")
                    ? "{\"\":[{\"materialId\":\"s1\",\"name\":\"hat\"},{\"materialId\":\"s2\",\"name\":\"cat\"}]}"
                    : "{\"\":[{\"categoryCode\":\"c1\",\"categoryName\":\"Cute\",\"modelCode\":\"m\"},"
                    + "{\"categoryCode\":\"c2\",\"categoryName\":\"Cool\",\"modelCode\":\"m\"}]}");
        });
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    @After
    public void tearDown() {
        NetConfig.INSTANCE.setHost("");
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void servedCategoriesShowAsTabsAndATappedStickerOpensTheStickerPage() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ImgStickerFragment list = new ImgStickerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        TabLayout tabs = list.requireView().findViewById(R.id.tbCategory);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());

        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> {
            grid[0] = list.requireView().findViewById(R.id.rvList);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() >= 2;
        });
        grid[0].measure(1080, 1920);
        grid[0].layout(0, 0, 1080, 1920);
        grid[0].findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ImgStickerDetailAct.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains("s2"));
    }

    @Test
    public void aPullToRefreshWhileTheFirstCategoriesAreComingShowsThemOnce() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ImgStickerFragment list = new ImgStickerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.loadData();   // the refresh's reload, before the first answer came

        waitFor(() -> categoryAnswers.get() == 2);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);   // both answers are handed over on the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ((TabLayout) list.requireView().findViewById(R.id.tbCategory)).getTabCount());
    }
}
