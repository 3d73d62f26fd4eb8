package com.dalritro.pipi.wallpaper.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimelor.wallpaper.networkv2.SerializationConverter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppState;
import unnamed.LocalApiServer;

/** The second shell's start sets up Net (NetConfigHelper) at the server the API_BASE_URL setting names; the home lists load from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsFromServerTest {

    private static final int PAGE_SIZE = 26;

    private LocalApiServer server;
    private final AtomicInteger pages = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Field finishing = AppState.class.getDeclaredField("finishing");
        finishing.setAccessible(true);
        finishing.setBoolean(null, false);
        AppState.isVip = false;
        AppState.launchCount = 2;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        NetConfig.INSTANCE.initialize("", null, builder -> Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
        NetConfig.INSTANCE.setRequestInterceptor(null);
        EventBus.getDefault().removeAllStickyEvents();
        SPUtils.getInstance().clear();
    }

    /** A page of materials for a list request (its last field, the support flag, is 1), one category otherwise. */
    private static String materials(int page) {
        StringBuilder list = new StringBuilder("{\"\":[");
        for (int i = 0; i < PAGE_SIZE; i++) {
            list.append(i == 0 ? "" : ",").append("{\"materialId\":\"p").append(page).append('m').append(i).append("\",\"name\":\"M\"}");
        }
        return list.append("]}").toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The materials' ids the list holds, in order (the list puts ad rows between them). */
    private static List<String> materialIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                if (item instanceof MaterialBean) ids.add(((MaterialBean) item).getMaterialId());
            }
        }
        return ids;
    }

    /** The page the server answered that ids hold whole and in order from index from (ids are "p<page>m<index>"). */
    private static int wholePageAt(List<String> ids, int from) {
        int page = Integer.parseInt(ids.get(from).substring(1, ids.get(from).indexOf('m')));
        for (int i = 0; i < PAGE_SIZE; i++) assertEquals("p" + page + "m" + i, ids.get(from + i));
        return page;
    }

    /** From the shell's start (Agree on the privacy popup) to its main screen. */
    private static MainActivity startShell() {
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, new Intent()).setup().get();
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class, shadowOf(dispatch).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** A served banner that switches module and category (tap type 1) shows that category's list. */
    @Test
    public void aCategoryBannerShowsItsCategorysList() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange, LocalApiServer.body(exchange).contains("\"\":1")
                ? materials(pages.incrementAndGet())
                : "{\"\":[{\"categoryCode\":\"c1\",\"thumbUrl\":\"x\",\"redirectInfo\":[{\"tapType\":1,\"modelCode\":\"\",\"categoryCode\":\"c2\"}]},"
                        + "{\"categoryCode\":\"c2\",\"thumbUrl\":\"y\"}]}"));
        MainActivity main = startShell();
        waitFor(() -> materialIds(main.findViewById(R.id.listHomeTab)).size() >= PAGE_SIZE);
        RecyclerView banners = main.findViewById(R.id.rvTopBanner);
        // The banners come by their own request, apart from the list's.
        waitFor(() -> banners.getAdapter().getItemCount() == 2);
        assertEquals(2, banners.getAdapter().getItemCount());
        banners.measure(0, 0);
        banners.layout(0, 0, 720, 400);
        banners.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = main.findViewById(R.id.flHomeContainer);
        HomeItemFragment shown = FragmentManager.findFragment(container.getChildAt(0));
        assertEquals("c2", shown.getCategory().getCategoryCode());
    }

    @Test
    public void theHomeListLoadsFromTheServerAndPages() throws Exception {
        server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange, LocalApiServer.body(exchange).contains("\"\":1")
                ? materials(pages.incrementAndGet())
                : "{\"\":[{\"categoryCode\":\"c1\",\"categoryName\":\"Cats\"}]}"));
        MainActivity main = startShell();
        assertEquals(server.url("/"), NetConfig.INSTANCE.getHost());
        assertTrue(NetConfig.INSTANCE.getConverter() instanceof SerializationConverter);
        waitFor(() -> materialIds(main.findViewById(R.id.listHomeTab)).size() >= PAGE_SIZE);
        RecyclerView list = main.findViewById(R.id.listHomeTab);
        List<String> shown = materialIds(list);
        assertTrue(shown.toString(), shown.size() >= PAGE_SIZE);
        wholePageAt(shown, 0);

        // The list may already be loading its next page by itself (its preload count is a page), and the pager's
        // other lists page from the same counter: what follows the pages shown is a later served page, whole.
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> materialIds(list).size() >= shown.size() + PAGE_SIZE);
        List<String> now = materialIds(list);
        assertTrue(now.toString(), now.size() >= shown.size() + PAGE_SIZE);
        assertEquals(shown, now.subList(0, shown.size()));
        int next = wholePageAt(now, shown.size());
        assertTrue(next > wholePageAt(shown, shown.size() - PAGE_SIZE));
    }
}
