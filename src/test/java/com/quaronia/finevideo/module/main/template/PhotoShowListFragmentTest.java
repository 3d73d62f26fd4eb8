package com.quaronia.finevideo.module.main.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity;
import com.quaronia.finevideo.module.main.template.adapter.PhotoShowListAdapter;
import com.quaronia.finevideo.mvp.model.bean.VideoItem;
import com.quaronia.finevideo.ui.activity.MainActivityTest;
import com.quaronia.finevideo.ui.adapter.NewMaterialListAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowListFragmentTest {

    private static PhotoShowListFragment show(boolean isNewMaterial) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        PhotoShowListFragment fragment =
                PhotoShowListFragment.Companion.newInstance("1001", "Portrait", isNewMaterial);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    @Test
    public void theTemplateGridShowsTheRequestsErrorWhenTheListCannotLoad() throws InterruptedException {
        PhotoShowListFragment fragment = show(false);
        RecyclerView list = fragment.getBinding().rvPhotoShowList;

        // The request runs in the background; no server is set here, so it fails and the page
        // shows the failure's message.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(list.getAdapter() instanceof PhotoShowListAdapter);
        assertEquals(0, ((PhotoShowListAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void aShowListOfMaterialsIsOneColumnAndStaysEmptyWhenItCannotLoad() throws InterruptedException {
        PhotoShowListFragment fragment = show(true);
        RecyclerView list = fragment.getBinding().rvPhotoShowList;
        NewMaterialListAdapter adapter = (NewMaterialListAdapter) list.getAdapter();

        // A failed request of the materials answers an empty list, with no message.
        for (int i = 0; i < 100 && fragment.getViewModel().getMaterialList().getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(0, fragment.getViewModel().getMaterialList().getValue().size());
        assertEquals(0, adapter.getData().size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static VideoItem item(String id, int itemType, int templateLockType) {
        VideoItem item = new VideoItem();
        item.setId(id);
        item.setName("Template " + id);
        item.setItemType(itemType);
        item.setTemplateLockType(templateLockType);
        return item;
    }

    @Test
    public void lockedTemplatesShowTheVipTagAndATapOpensTheDetailOfTheListsTemplates() throws InterruptedException {
        PhotoShowListFragment fragment = show(false);
        RecyclerView list = fragment.getBinding().rvPhotoShowList;
        PhotoShowListAdapter adapter = (PhotoShowListAdapter) list.getAdapter();
        List<VideoItem> loaded = Arrays.asList(
                item("a", PhotoShowListAdapter.TYPE_COVER, 2),
                item("link", PhotoShowListAdapter.TYPE_PHOTO, 0),
                item("c", PhotoShowListAdapter.TYPE_COVER, 0));
        fragment.getViewModel().getCachedVideos().addAll(loaded);
        adapter.setList(loaded);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_tag_vip).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_tag_vip).getVisibility());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The detail page pages through the list's templates, without its links.
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(FaceDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("a", "c"), started.getSerializableExtra(FaceDetailActivity.Companion.getEXTRA_LIST()));
        // The page's own request (no server here) fails and tells it before the next test starts.
        MainActivityTest.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aFirstPageOfTwoGroupsListsBothAndMorePagesCanLoad() throws Exception {
        LocalApiServer server = LocalApiServer.startAsApiBaseUrl(exchange -> LocalApiServer.answer(exchange,
                "{\"code\":0,\"data\":{\"hasNext\":true,\"videos\":[{\"videoTemplates\":[{\"id\":\"a\",\"itemType\":3}]},"
                        + "{\"videoTemplates\":[{\"id\":\"b\",\"itemType\":3}]}]}}"));
        try {
            PhotoShowListFragment fragment = show(false);
            PhotoShowListAdapter adapter = (PhotoShowListAdapter) fragment.getBinding().rvPhotoShowList.getAdapter();
            MainActivityTest.idleUntil(() -> Boolean.TRUE.equals(fragment.getViewModel().getLoadFinished().getValue()));

            assertEquals(2, adapter.getData().size());
            assertNotEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        } finally {
            server.stop();
        }
    }
}
