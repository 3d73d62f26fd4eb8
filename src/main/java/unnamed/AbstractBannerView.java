package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

/**
 * 横幅广告视图抽象类
 */
public abstract class AbstractBannerView extends BaseBannerAd implements TextViewContract {
    private BannerListener listener;

    public AbstractBannerView(Context context, ViewGroup parent) {
        super(context, parent);
        initCloseView();
    }

    @Override
    public void setNativeDate(AdContent<?> baseAd) {
        super.setNativeDate(baseAd);
    }

    /**
     * 设置广告
     */
    @Override
    public void addBannerView() {
        BannerImageHolder holder = new BannerImageHolder(getBannerContainer());

        int style = getImageStyle();
        if (style != 0) {
            holder.setImageStyle(style);
        }

        bindImageHolder(holder);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * 为文本视图设置监听
     */
    public void initCloseView() {
        TextView textView = getTextView();
        if (textView != null) {
            CountdownTextPresenter textPresenter = new CountdownTextPresenter(textView);
            setListener(textPresenter);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void setTextColor(int textColor) {
        if (listener != null) {
            listener.onTextColorChanged(textColor);
        }
    }

    @ImageStyle
    public int getImageStyle() {
        return 0;
    }
}
