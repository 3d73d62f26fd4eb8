package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeBannerAd extends BaseBannerAd {

    public NativeBannerAd(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long __start = System.currentTimeMillis();
        ViewGroup __perfReturn = rootView.findViewById(R.id.fl_ad_img);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return __perfReturn;
    }

    @Override
    public ImageView getTagView() {
        long __start = System.currentTimeMillis();
        ImageView __perfReturn = rootView.findViewById(R.id.iv_tag);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return __perfReturn;
    }

    @Override
    public TextView getTitleView() {
        long __start = System.currentTimeMillis();
        TextView __perfReturn = rootView.findViewById(R.id.tv_ad_title);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return __perfReturn;
    }

    @Override
    public TextView getDescView() {
        long __start = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return null;
    }

    @Override
    public void applyCornerRadius() {
        long __start = System.currentTimeMillis();
        BannerImageHolder viewHolder = new BannerImageHolder(getBannerContainer(), getContext().getResources().
                getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        bindImageHolder(viewHolder);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    @Override
    public int getLayoutId() {
        long __start = System.currentTimeMillis();
        int __perfReturn = R.layout.yg_sdk_native_ad_style_19;
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return __perfReturn;
    }

    @Override
    public View getCloseView() {
        long __start = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long __start = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long __start = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return null;
    }

    @Override
    public TextView getButtonView() {
        long __start = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        long __start = System.currentTimeMillis();
        ViewGroup __perfReturn = rootView;
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533982L) {
            System.out.println(__elapsed + "ms)");
        }
        return __perfReturn;
    }
}
