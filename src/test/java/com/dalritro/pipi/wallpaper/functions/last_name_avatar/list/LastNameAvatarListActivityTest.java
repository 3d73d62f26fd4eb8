package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list;

import static com.quaronia.finevideo.ui.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial;
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit.LastNameAvatarEditActivity;
import com.drake.brv.PageRefreshLayout;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.drake.net.NetConfig;
import com.drake.net.convert.NetConverter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalApiServer;

/**
 * The last-name avatar list as the home list's redirect opens it: with no server its category
 * request fails and nothing is shown; served categories become tabs over a pager, and a single one
 * is shown alone without a tab bar: its avatar list, whose items open the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class LastNameAvatarListActivityTest {

    private LocalApiServer server;
    private String categories;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Another test may have left its own host and client in NetConfig: start from a plain one.
        NetConfig.INSTANCE.initialize("", null, builder -> kotlin.Unit.INSTANCE);
        NetConfig.INSTANCE.setConverter(NetConverter.DEFAULT);
    }

    @After
    public void tearDown() {
        NetConfig.INSTANCE.setHost("");
        if (server != null) server.stop();
    }

    /** The app's server on this machine: it answers every request with the category list. */
    private void serve(String answer) throws Exception {
        categories = answer;
        server = LocalApiServer.start(exchange -> LocalApiServer.answer(exchange, categories));
        NetConfig.INSTANCE.setHost(server.url("/"));
    }

    private LastNameAvatarListActivity start(Predicate<LastNameAvatarListActivity> until) throws InterruptedException {
        Activity caller = Robolectric.setupActivity(Activity.class);
        LastNameAvatarListActivity.Companion.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LastNameAvatarListActivity list = Robolectric.buildActivity(LastNameAvatarListActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && !until.test(list); i++) {
            Thread.sleep(20);   // the request runs off the main thread, its answer is posted back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list;
    }

    @Test
    public void theFailedRequestShowsNoCategory() throws InterruptedException {
        LastNameAvatarListActivity list = start(l -> l.getViewModel().getTabList().getValue() != null);

        assertEquals(0, list.getViewModel().getTabList().getValue().size());
        assertEquals(0, ((TabLayout) list.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(View.GONE, list.findViewById(R.id.fragment_container).getVisibility());
    }

    @Test
    public void servedCategoriesBecomeTabsOverThePager() throws Exception {
        serve("[{\"categoryName\":\"Zhang\",\"categoryCode\":\"z\"},{\"categoryName\":\"Li\",\"categoryCode\":\"l\"}]");
        LastNameAvatarListActivity list = start(l -> ((TabLayout) l.findViewById(R.id.tab_layout)).getTabCount() == 2);

        TabLayout tabs = list.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Li", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.fragment_container).getVisibility());
    }

    private LastNameAvatarListFragment startSingleCategory() throws Exception {
        serve("[{\"categoryName\":\"Wang\",\"categoryCode\":\"w\"}]");
        LastNameAvatarListActivity list = start(l -> l.findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewById(R.id.list_container).getVisibility());
        Fragment page = list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof LastNameAvatarListFragment);
        return (LastNameAvatarListFragment) page;
    }

    @Test
    public void aSingleCategoryIsShownAloneAndItsFailedListEndsEmpty() throws Exception {
        LastNameAvatarListFragment page = startSingleCategory();
        PageRefreshLayout refresh = page.requireView().findViewById(R.id.refreshLayout);
        for (int i = 0; i < 500 && refresh.getIndex() == 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, refresh.getIndex());   // the list's answer came: its one page was added

        assertEquals("w", page.getViewModel().getKeyword());
        assertEquals("Wang", page.getViewModel().getLastName());
        assertEquals(0, ((RecyclerView) page.requireView().findViewById(R.id.rcv)).getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void anItemShowsTheVipBadgeOnlyForVipAndOpensTheEditor() throws Exception {
        LastNameAvatarListFragment page = startSingleCategory();
        RecyclerView recycler = page.requireView().findViewById(R.id.rcv);
        LastNameAvatarMaterial plain = new LastNameAvatarMaterial();
        plain.setName("plain");
        LastNameAvatarMaterial vip = new LastNameAvatarMaterial();
        vip.setName("vip");
        vip.setVipStatus(1);
        RecyclerUtilsKt.setModels(recycler, Arrays.asList(plain, vip));
        recycler.measure(0, 0);
        recycler.layout(0, 0, 720, 2000);

        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_vip).getVisibility());

        second.performClick();
        Intent editor = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(LastNameAvatarEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("vip", ((LastNameAvatarMaterial) editor.getParcelableExtra(LastNameAvatarEditActivity.Companion.getEXTRA_MATERIAL())).getName());
        LastNameAvatarEditActivity opened = Robolectric.buildActivity(LastNameAvatarEditActivity.class, editor).setup().get();
        assertEquals("vip", opened.getViewModel().getMaterial().getName());
        // The editor fetches its font as it starts (here from the list's server) and is told the outcome on the main
        // thread: the test ends after that, so a late outcome can't land in the next test.
        Job fontFetch = LifecycleOwnerKt.getLifecycleScope(opened).getCoroutineContext().get(Job.Key);
        idleUntil(() -> !fontFetch.getChildren().iterator().hasNext());
    }

    @Test
    public void backFinishesTheScreen() throws InterruptedException {
        LastNameAvatarListActivity list = start(l -> true);

        list.findViewById(R.id.back_view).performClick();

        assertTrue(list.isFinishing());
    }
}
