package com.daltelix.axxx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.daltelix.axxx.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AixuanxiuxiuActivityPlayWayChoosingBindingTest {

    @Test
    public void inflatesBackgroundViewsAndShowsTheBannerPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);

        AixuanxiuxiuActivityPlayWayChoosingBinding binding =
                AixuanxiuxiuActivityPlayWayChoosingBinding.inflate(LayoutInflater.from(activity), parent, true);

        // The BL* views build their backgrounds from the bl_ attributes of the layout.
        assertTrue(binding.continueButton.getBackground() instanceof GradientDrawable);
        assertTrue(binding.loadingLayout.getBackground() instanceof GradientDrawable);
        assertEquals(activity.getString(R.string.aixuanxiuxiu_save), binding.saveButton.getText().toString());

        binding.bannerViewPager.setAdapter(new BaseBannerAdapter<Integer>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.aixuanxiuxiu_item_activity_play_way_choosing;
            }

            @Override
            protected void bindData(BaseViewHolder<Integer> holder, Integer data, int position, int pageSize) {
                ImageView image = holder.findViewById(R.id.iv_img);
                image.setTag(data);
            }
        }).create();
        List<Integer> items = Arrays.asList(7, 8, 9);
        binding.bannerViewPager.refreshData(items);
        binding.bannerViewPager.setCurrentItem(2, false);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertSame(items.get(2), binding.bannerViewPager.getData().get(binding.bannerViewPager.getCurrentItem()));
        ViewPager2 pager = (ViewPager2) binding.bannerViewPager.getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertTrue(binding.bannerViewPager.findViewWithTag(9) instanceof ImageView);
    }
}
