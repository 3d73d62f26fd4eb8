package com.quaronia.finevideo.module.detail.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment;
import com.quaronia.finevideo.module.main.template.adapter.PhotoShowListAdapter;
import com.quaronia.finevideo.mvp.model.bean.VideoItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaceDetailActivityTest {

    private static VideoItem item(String id) {
        VideoItem item = new VideoItem();
        item.setId(id);
        item.setName("Template " + id);
        item.setItemType(PhotoShowListAdapter.TYPE_COVER);
        return item;
    }

    /** The intent a template list gives when its second template is tapped. */
    private static Intent intentFromTheTemplateList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        PhotoShowListFragment list = PhotoShowListFragment.Companion.newInstance("1001", "Portrait", false);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), list).commitNow();
        RecyclerView recycler = list.getBinding().rvPhotoShowList;
        List<VideoItem> loaded = Arrays.asList(item("a"), item("b"));
        list.getViewModel().getCachedVideos().addAll(loaded);
        ((PhotoShowListAdapter) recycler.getAdapter()).setList(loaded);
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void openedFromTheTemplateListItShowsTheTemplateErrorAsItsExtrasShareOneHiddenKey() {
        Intent intent = intentFromTheTemplateList();
        assertEquals(FaceDetailActivity.class.getName(), intent.getComponent().getClassName());

        FaceDetailActivity activity = Robolectric.buildActivity(FaceDetailActivity.class, intent).setup().get();

        // The index, the category and the list go under one hidden key, which decodes to the same
        // string here: only the list is left, the index reads -1, and the page takes its error path.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.toast_template_error)));
        assertNull(activity.getBinding().vpDetail.getAdapter());
        assertEquals(-1, activity.getViewModel().getCurrentIndex());
    }
}
