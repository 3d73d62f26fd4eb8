package com.dalritro.pipi.wallpaper.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct;
import com.dalritro.pipi.wallpaper.functions.dual_face_change.detail.DualFaceDetailActivity;
import com.dalritro.pipi.wallpaper.home.adapter.EffectListAdapter;
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean;
import com.dalritro.pipi.wallpaper.home.subject.EffectsSubjectListAct;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home list page as the subject list screen hosts it: its request fails here (no server
 * address), and a list handed to it as the loader hands one opens the detail screen of a clicked item.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeItemFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    private EffectsSubjectListAct host;

    private HomeItemFragment startSubjectList() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        EffectsSubjectListAct.Companion.start(caller, "subject-1", null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        host = Robolectric.buildActivity(EffectsSubjectListAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeItemFragment) host.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    private static MaterialBean material(String name, int faceType) {
        return GsonUtils.fromJson("{\"name\":\"" + name + "\",\"faceType\":" + faceType + "}", MaterialBean.class);
    }

    private static void clickItem(HomeItemFragment page, int position) {
        RecyclerView list = page.requireView().findViewById(R.id.listHomeTab);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theFailedRequestLeavesTheListEmptyAndTheRefreshFinished() {
        HomeItemFragment page = startSubjectList();

        RecyclerView list = page.requireView().findViewById(R.id.listHomeTab);
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.srlHomeTab);
        assertEquals(0, ((EffectListAdapter) list.getAdapter()).getData().size());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aRequestFailingAfterThePageClosedIsIgnored() {
        HomeItemFragment page = startSubjectList();
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

        page.onLoadError(-1);   // the list request's failure, arriving after the page closed

        assertNull(page.getView());
    }

    @Test
    public void aFullPageKeepsLoadingMoreWithAdsBetweenItemsAndAShortPageEndsIt() {
        HomeItemFragment page = startSubjectList();
        EffectListAdapter adapter = (EffectListAdapter) ((RecyclerView) page.requireView().findViewById(R.id.listHomeTab)).getAdapter();
        List<MaterialBean> fullPage = new ArrayList<>();
        for (int i = 0; i < 26; i++) fullPage.add(material("m" + i, 0));

        page.onDataLoaded(fullPage);

        // No app config here: a fixed ad after the 3rd item, then one after every 7 more.
        assertEquals(30, adapter.getData().size());
        assertEquals(1, adapter.getData().get(3).getItemType());
        assertEquals(2, adapter.getData().get(11).getItemType());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());

        page.onDataLoaded(Arrays.asList(material("last", 0)));

        assertEquals(31, adapter.getData().size());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void aClickedItemOpensItsDetailWithThatItemAlone() {
        HomeItemFragment page = startSubjectList();
        MaterialBean single = material("single", 0);
        MaterialBean dual = material("dual", 1);
        page.onDataLoaded(Arrays.asList(single, dual));
        shadowOf(Looper.getMainLooper()).idle();

        clickItem(page, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(EffectsDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, EffectsDetailAct.Companion.getMaterialList().getDataList().size());
        assertSame(single, EffectsDetailAct.Companion.getMaterialList().getDataList().get(0));

        clickItem(page, 1);
        Intent dualDetail = shadowOf(host).getNextStartedActivity();
        assertEquals(DualFaceDetailActivity.class.getName(), dualDetail.getComponent().getClassName());
        assertTrue(dualDetail.getExtras() != null);
    }
}
