package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment;
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct;
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult;
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper;
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VResultActivity;
import com.dalritro.pipi.wallpaper.mine.adapter.MineWorkAdapter;
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean;
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper;
import com.drake.brv.PageRefreshLayout;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import com.sun.net.httpserver.HttpHandler;
import okhttp3.Response;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;
import unnamed.IntentRouter;
import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineWorkActTest {

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Field finishing = AppState.class.getDeclaredField("finishing");
        finishing.setAccessible(true);
        finishing.setBoolean(null, false);
    }

    private LocalApiServer server;

    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
        if (server != null) server.stop();
        NetConfig.INSTANCE.initialize("", null, builder -> Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
    }

    /** The works lists answer from a local server, the shell's host (Net's answers decoded as JSON). */
    private void serveWorks(String json) throws IOException {
        serveWorks(exchange -> LocalApiServer.answer(exchange, json));
    }

    private void serveWorks(HttpHandler handler) throws IOException {
        server = LocalApiServer.start(handler);
        NetConfig.INSTANCE.initialize(server.url("/"), null, builder -> Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(new NetConverter() {
            @Override
            @SuppressWarnings("unchecked")
            public <R> R onConvert(Type succeed, Response response) throws IOException {
                return (R) Json.Default.decodeFromString(SerializersKt.serializer(succeed), response.body().string());
            }
        });
    }

    private static MineWorkAct start() {
        MineWorkAct activity = Robolectric.buildActivity(MineWorkAct.class, routedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The pager's page at position (FragmentStateAdapter tags it "f" + its id). */
    private static Fragment page(MineWorkAct activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The intent the built app opens the works page with: the launcher's route to it. */
    private static Intent routedIntent() {
        AppState.markFinishing();
        Intent toMineWork = new Intent().putExtra(IntentRouter.EXTRA_ROUTE_TYPE, IntentRouter.RouteCodes.INSTANCE.getMineWorkCode());
        LaunchDispatchAct dispatch = Robolectric.buildActivity(LaunchDispatchAct.class, toMineWork).setup().get();
        return shadowOf(dispatch).getNextStartedActivity();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);   // requests answer on other threads, their answers are posted back
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // and the refresh animation runs
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theRoutedPageStartsWithThreeTabsAndAFailedListShowsTheEmptyState() throws InterruptedException {
        MineWorkAct activity = start();

        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        View empty = page(activity, 0).requireView().findViewById(R.id.clEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void eachFaceChangeTabListsItsOwnWorks() throws InterruptedException {
        MineWorkAct activity = start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        MineWorkFragment second = (MineWorkFragment) page(activity, 1);
        View empty = second.requireView().findViewById(R.id.clEmpty);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** From the main screen's mine tab, an empty works tab's button goes back to the home page at that tab's scene. */
    @Test
    public void theEmptyStateButtonShowsItsSceneOnTheHomePage() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ((TabLayout) main.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
            main.get().getFragments().get(1).requireView().findViewById(R.id.clMineWork).performClick();
            MineWorkAct works = Robolectric.buildActivity(MineWorkAct.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
            ((TabLayout) works.findViewById(R.id.tabLayout)).getTabAt(1).select();   // the picture face change
            shadowOf(Looper.getMainLooper()).idle();
            View empty = page(works, 1).requireView().findViewById(R.id.clEmpty);
            idleUntil(() -> empty.getVisibility() == View.VISIBLE);

            page(works, 1).requireView().findViewById(R.id.tvEmpty).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(works.isFinishing());
            assertEquals(0, ((ViewPager2) main.get().findViewById(R.id.viewPager)).getCurrentItem());
            MainFragment home = (MainFragment) main.get().getFragments().get(0);
            assertEquals(1, ((ViewPager2) home.requireView().findViewById(R.id.vpHome)).getCurrentItem());
        } finally {
            main.destroy();
        }
    }

    /** From the main screen's mine tab, the first face-change tab lists the works the server answers. */
    @Test
    public void fromTheMineTabTheFaceChangeTabListsTheServedWorks() throws Exception {
        serveWorks("{\"\":[{\"id\":\"7\",\"worksUrl\":\"http://localhost/work.mp4\",\"materialId\":\"m1\"}]}");   // the list's key is hidden, "" here
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ((TabLayout) main.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
            main.get().getFragments().get(1).requireView().findViewById(R.id.clMineWork).performClick();
            MineWorkAct works = Robolectric.buildActivity(MineWorkAct.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            MineWorkAdapter adapter = (MineWorkAdapter) ((RecyclerView) page(works, 0).requireView().findViewById(R.id.rvWork)).getAdapter();
            idleUntil(() -> adapter.getData().size() == 1);
            assertEquals(View.GONE, page(works, 0).requireView().findViewById(R.id.clEmpty).getVisibility());
            assertEquals("7", adapter.getData().get(0).getMineWorkBean().getId());
        } finally {
            main.destroy();
        }
    }

    @Test
    public void editTurnsDeleteModeOnAndOffAndLocksTheTabs() {
        MineWorkAct activity = start();
        View delete = page(activity, 0).requireView().findViewById(R.id.tvDelete);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);

        activity.findViewById(R.id.tvEdit).performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vCover).getVisibility());
        assertTrue(((MineWorkFragment) page(activity, 0)).isDeleteMode());
        assertTrue(!pager.isUserInputEnabled());

        activity.findViewById(R.id.tvEdit).performClick();
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vCover).getVisibility());
        assertTrue(pager.isUserInputEnabled());
    }

    @Test
    public void aWorkOpensItsResult() {
        MineWorkAct activity = start();
        MineWorkFragment first = (MineWorkFragment) page(activity, 0);
        ArrayList<MineWorkBeanWrapper> works = new ArrayList<>();
        works.add(new MineWorkBeanWrapper(new MineWorkBean("7", "http://localhost/work.mp4", "m1")));
        first.showWorks(works);   // as MineWorkPresenter hands over a fetched page

        RecyclerView list = first.requireView().findViewById(R.id.rvWork);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(MakeResultAct.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImageToVideoTabListsTheServedWorksAndAFinishedOneOpens() throws Exception {
        serveWorks("[{\"id\":1,\"status\":1,\"thumbUrl\":\"http://localhost/t.jpg\",\"worksUrl\":\"http://localhost/w.mp4\"},"
                + "{\"id\":2,\"status\":0}]");
        MineWorkAct activity = start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page(activity, 2).requireView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());   // still being made
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);   // after its material's name is asked
        assertEquals(I2VResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editOnTheImageToVideoTabShowsItsDeleteButton() throws Exception {
        serveWorks("[{\"id\":1,\"status\":1}]");
        MineWorkAct activity = start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(activity, 2).requireView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.tvEdit).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.deleteView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vCover).getVisibility());
        activity.findViewById(R.id.tvEdit).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.deleteView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vCover).getVisibility());
    }

    /** A failed load ends the refresh, so a finished video's reload (I2VHelper's finish callback) lists it. */
    @Test
    public void aFailedImageToVideoLoadEndsItsRefreshAndALaterReloadListsTheWorks() throws Exception {
        // The pager keeps all three tabs, and each asks the same server once at the start with the same request:
        // all are answered unreadable until the test serves the work.
        AtomicInteger asks = new AtomicInteger();
        AtomicBoolean served = new AtomicBoolean();
        serveWorks(exchange -> {
            asks.incrementAndGet();
            LocalApiServer.answer(exchange, served.get() ? "[{\"id\":1,\"status\":1}]" : "not json");
        });
        MineWorkAct activity = start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = page(activity, 2).requireView();
        PageRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        idleUntil(() -> asks.get() == 3 && refresh.getState() == RefreshState.None);
        assertEquals(3, asks.get());
        assertEquals(RefreshState.None, refresh.getState());

        served.set(true);
        I2VHelper.Companion.dispatchSuccess("task", new I2VTaskResult());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aReturnToTheScreenResetsTheCurrentWorksPage() {
        org.robolectric.android.controller.ActivityController<MineWorkAct> controller =
                Robolectric.buildActivity(MineWorkAct.class, routedIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View delete = page(controller.get(), 0).requireView().findViewById(R.id.tvDelete);
        delete.setEnabled(false);   // as while a delete is pending

        controller.pause().stop().restart().start().resume();
        assertTrue(delete.isEnabled());
    }
}
