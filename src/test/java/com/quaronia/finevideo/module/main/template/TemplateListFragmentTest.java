package com.quaronia.finevideo.module.main.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem;
import com.quaronia.finevideo.module.main.template.adapter.TemplateListAdapter;
import com.quaronia.finevideo.module.main.template.vm.TemplateListCallback;
import com.quaronia.finevideo.module.main.template.vm.TemplateListVM;
import com.quaronia.finevideo.mvp.model.bean.HttpResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import unnamed.AdSdkInitializer;
import unnamed.TestAdPositions;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class TemplateListFragmentTest {

    /** The ad layer is started, as the app's start does once its privacy policy is agreed. */
    @Before
    public void startTheAdLayer() {
        AdSdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** The ad layer's requests end within this test, not in the next one's start. */
    @After
    public void awaitAdFetches() {
        TestAdPositions.awaitFetches();
    }

    @Test
    public void theEffectGridIsEmptyWhenTheListCannotLoad() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        TemplateListFragment fragment = TemplateListFragment.Companion.newInstance(2, "1001");
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        RecyclerView list = fragment.getBinding().rvList;

        // No server is set here: the request fails and the list is bound empty.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(list.getAdapter() instanceof TemplateListAdapter);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void theListShowsItsAdSlotsButThePreviewPagesGetOnlyTheEffects() {
        TemplateListVM viewModel = new TemplateListVM();
        List<AIEffectClassifyInfoItem> items = new ArrayList<>(Arrays.asList(
                new AIEffectClassifyInfoItem("a", "Anime", 2, 0, null, null, 0),
                new AIEffectClassifyInfoItem(null, "", 0, 0, null, "20001", 2),
                new AIEffectClassifyInfoItem("b", "Sketch", 2, 2, null, null, 0)));

        new TemplateListCallback(viewModel).onSuccess(new HttpResult<>(200, null, items));
        ShadowLooper.idleMainLooper();

        assertEquals(3, viewModel.getTemplateLiveData().getValue().size());
        assertEquals(2, viewModel.getClassifyItems().size());
        assertEquals("b", viewModel.getClassifyItems().get(1).getId());
    }

    @Test
    public void anAdSlotWithNoAdLeavesTheListAfterItsLayout() {
        TestAdPositions.none("20001");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        TemplateListAdapter adapter = new TemplateListAdapter(Arrays.asList(
                new AIEffectClassifyInfoItem("a", "Anime", 2, 0, null, null, 0),
                new AIEffectClassifyInfoItem(null, "", 0, 0, null, "20001", 2)));
        list.setAdapter(adapter);

        // The position has no ad config: the failure comes after the row is laid out, not during it.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TestAdPositions.awaitFetches();

        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void theGridMadeAgainForTheSamePageGetsItsList() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TemplateListFragment fragment = TemplateListFragment.Companion.newInstance(2, "1001");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 100 && fragment.getBinding().rvList.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertTrue(fragment.getBinding().rvList.getAdapter() instanceof TemplateListAdapter);
    }
}
