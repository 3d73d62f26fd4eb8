package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhpan.indicator.R;

/**
 * 属性获取.
 */
public class IndicatorAttrsParser {
    /**
     * 加载属性.
     * @param attrs 属性
     */
    public static void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs, IndicatorStyleSetter setter) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            int slideMode = array.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
            int style = array.getInt(R.styleable.IndicatorView_vpi_style, 0);
            int checkedColor =
                    array.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
            int normalColor =
                    array.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
            int orientation = array.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
            float sliderWidth =
                    array.getDimension(R.styleable.IndicatorView_vpi_slider_radius, DensityUtils.dpToPx(8.0f));
            setter.setCheckedColor(checkedColor);
            setter.setNormalColor(normalColor);
            setter.setOrientation(orientation);
            setter.setStyle(style);
            setter.setSlideMode(slideMode);
            setter.setSliderSize(sliderWidth * 2.0f, sliderWidth * 2.0f);
            array.recycle();
        }
    }
}
