package com.quaronia.finevideo.module.main.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.finevideo.databinding.FragmentTemplateBinding;
import com.quaronia.finevideo.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import com.quaronia.finevideo.ui.activity.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class TemplateFragmentTest {

    @Test
    public void bothTabsShowTheirListsEvenWhenTheTabsCannotLoadAndTheVipButtonOpensTheVipPage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        TemplateFragment fragment = TemplateFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        ShadowLooper.idleMainLooper();
        FragmentTemplateBinding binding = fragment.getBinding();

        // No server is set here: the play-way tabs come back empty and their pager has no pages.
        assertEquals(2, binding.parentTabLayout.getTabCount());
        assertEquals(0, binding.parentTabLayout.getSelectedTabPosition());
        MainActivityTest.idleUntil(() -> binding.vpVideoList.getAdapter() != null);
        PagerAdapter playWayPages = binding.vpVideoList.getAdapter();
        assertEquals(0, playWayPages.getCount());

        binding.parentTabLayout.getTabAt(1).select();
        MainActivityTest.idleUntil(() -> binding.vpVideoList.getAdapter() != playWayPages);
        assertEquals(0, binding.vpVideoList.getAdapter().getCount());

        assertEquals(View.VISIBLE, binding.lavUpdateVip.getVisibility());
        binding.lavUpdateVip.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), started.getComponent().getClassName());
    }
}
