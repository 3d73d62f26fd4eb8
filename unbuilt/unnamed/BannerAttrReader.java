package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhpan.bannerview.R;

public class BannerAttrReader {

    private final BannerConfig config;

    public BannerAttrReader(BannerConfig config) {
        this.config = config;
    }


    private void readIndicatorAttrs(TypedArray typedArray) {

        int normalColor = typedArray.getColor(com.zhpan.bannerview.R.styleable.BannerViewPager_bvp_indicator_normal_color,
                Color.parseColor("#8C6C6D72"));
        int checkedColor = typedArray.getColor(com.zhpan.bannerview.R.styleable.BannerViewPager_bvp_indicator_checked_color,
                Color.parseColor("#8C18171C"));
        int indicatorRadius = (int) typedArray.getDimension(R.styleable.BannerViewPager_bvp_indicator_radius, LogUtils.dpToPx(8f));
        int indicatorGravity = typedArray.getInt(com.zhpan.bannerview.R.styleable.BannerViewPager_bvp_indicator_gravity, 0);
        int indicatorStyle = typedArray.getInt(com.zhpan.bannerview.R.styleable.BannerViewPager_bvp_indicator_style, 0);
        int slideMode = typedArray.getInt(com.zhpan.bannerview.R.styleable.BannerViewPager_bvp_indicator_slide_mode, 0);
        int indicatorVisibility = typedArray.getInt(com.zhpan.bannerview.R.styleable.BannerViewPager_bvp_indicator_visibility, 0);

        // set config
        config.setIndicatorColors(normalColor, checkedColor);
        config.setIndicatorRadius(indicatorRadius, indicatorRadius);
        config.setIndicatorGravity(indicatorGravity);
        config.setIndicatorStyle(indicatorStyle);
        config.setIndicatorSlideMode(slideMode);
        config.setIndicatorVisibility(indicatorVisibility);
        config.setIndicatorSize(indicatorRadius);
        config.setIndicatorSpacing(indicatorRadius / 2);

    }

    private void readPagerAttrs(TypedArray typedArray) {
        int interval = typedArray.getInteger(R.styleable.BannerViewPager_bvp_interval, 3000);
        boolean autoPlay = typedArray.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true);
        boolean canLoop = typedArray.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true);
        int pageMargin = (int) typedArray.getDimension(R.styleable.BannerViewPager_bvp_page_margin, 0);
        int pageStyle = typedArray.getInt(R.styleable.BannerViewPager_bvp_page_style, 0);
        int roundCorner = (int) typedArray.getDimension(R.styleable.BannerViewPager_bvp_round_corner, 0);
        int revealWidth = (int) typedArray.getDimension(R.styleable.BannerViewPager_bvp_reveal_width, -1000);
        int scrollDuration = typedArray.getInt(R.styleable.BannerViewPager_bvp_scroll_duration, 0);
        config.setInterval(interval);
        config.setAutoPlay(autoPlay);
        config.setCanLoop(canLoop);
        config.setPageMargin(pageMargin);
        config.setRoundCorner(roundCorner);
        config.setRevealWidth(revealWidth);
        config.setRevealWidthOffset(revealWidth);
        config.setPageStyle(pageStyle);
        config.setScrollDuration(scrollDuration);
    }


    public void readAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.zhpan.bannerview.R.styleable.BannerViewPager);
            readPagerAttrs(typedArray);
            readIndicatorAttrs(typedArray);
            typedArray.recycle();
        }
    }

}
