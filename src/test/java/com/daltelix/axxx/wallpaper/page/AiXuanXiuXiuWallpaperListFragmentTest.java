package com.daltelix.axxx.wallpaper.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.axxx.R;
import com.daltelix.axxx.wallpaper.AiXuanXiuXiuWallpaperInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AiXuanXiuXiuWallpaperListFragmentTest {

    @Test
    public void showsTheCategoryInAThreeColumnGridAndOpensTheClickedWallpaper() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.view.View.generateViewId());
        activity.setContentView(container);
        List<String> urls = Arrays.asList("a.jpg", "b.jpg", "c.jpg", "d.jpg");
        AiXuanXiuXiuWallpaperListFragment fragment =
                AiXuanXiuXiuWallpaperListFragment.Companion.newInstance(new AiXuanXiuXiuWallpaperInfo("Zen", urls));

        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        RecyclerView list = fragment.getBinding().recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(urls.size(), list.getAdapter().getItemCount());
        assertEquals(urls.size(), list.getChildCount());

        list.getChildAt(2).findViewById(R.id.iv_img).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiXuanXiuXiuWallpaperPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c.jpg", started.getStringExtra("wallpaper_url"));
        // The preview page starts with it, and its back button closes it.
        AiXuanXiuXiuWallpaperPreviewActivity preview =
                Robolectric.buildActivity(AiXuanXiuXiuWallpaperPreviewActivity.class, started).setup().get();
        preview.getBinding().backButton.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void withoutArgumentsTheGridStaysEmpty() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.view.View.generateViewId());
        activity.setContentView(container);
        AiXuanXiuXiuWallpaperListFragment fragment = new AiXuanXiuXiuWallpaperListFragment();

        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        assertNull(fragment.getBinding().recyclerView.getAdapter());
    }
}
