package com.quaronia.finevideo.module.main.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.finevideo.module.main.template.adapter.PhotoShowListAdapter;
import com.quaronia.finevideo.ui.adapter.NewMaterialListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
}
