package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public final class AdUiContracts {

    private AdUiContracts() {}

    /**
     * 视图样式接口
     */
    public interface ViewStyle {
        TextUtils.TruncateAt getEllipsize();
        Drawable getBackground();
        int getPaddingLeft();
        int getPaddingTop();
        int getMaxLines();
        @ColorInt
        int getHintColor();
        int[] getGradientColors();
        float getLetterSpacing();
        float getLineSpacing();
        int getTextColor();
        Typeface getTypeface();
        int getTextSize();
        int getGravity();
        @ColorInt
        int getStrokeColor();
        int getMinWidth();

    }

    /**
     * 视图控制器接口
     */
    public interface AdViewController {
        void setVisibility(int visibility);

        void setTag(String tag);

        void attachView(View view);

        void bindView(View view);

        void addChildView(View child, int index);

        AdViewController getDefaultController();

        void cancel();

        ViewStyle getStyle();

        void setLayoutRes(@LayoutRes int layoutRes);

        void init(Context context);

        void setStyle(ViewStyle style);

        void setEnabled(boolean enabled);

        void setClickFilter(ClickFilter clickFilter);

        void reset();

        AdViewController applyStyle(ViewStyle style);

        void showMessage(String message, Object... args);

        void showStringResource(@StringRes int resId, Object... args);

    }

    /**
     * 点击过滤接口
     */
    public interface ClickFilter {
        boolean isTextAllowed(String text);

        String filterText(String originalText);

        boolean shouldInterceptClick(View view);
    }
}
