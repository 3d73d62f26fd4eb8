package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageLayout extends BaseBannerAd {

    public NewsSingleImageLayout(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start=System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return group;
    }

    @Override
    public ImageView getAdTagView() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return null;
    }

    @Override
    public TextView getTitleView() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return null;
    }

    @Override
    public TextView getAdClickButton() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return null;
    }

    @Override
    public void addBannerView() {
        long start=System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        int corner = getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        BannerImageHolder holder = new BannerImageHolder(bannerContainer, corner);
        attachHolder(holder);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
    }

    @Override
    public int getLayoutId() {
        long start=System.currentTimeMillis();
        int ygSdkNativeAdStyle20 = R.layout.yg_sdk_native_ad_style_20;
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return ygSdkNativeAdStyle20;
    }

    @Override
    public View getCloseButton() {
        long start=System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start=System.currentTimeMillis();
        ImageView icon = rootView.findViewById(R.id.iv_ad_icon);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return icon;
    }

    @Override
    public ImageView getAdImageView() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return null;
    }

    @NonNull
    @Override
    public View getInteractionView() {
        long start=System.currentTimeMillis();
        ViewGroup view = rootView;
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533983L){
            System.out.println(cost+"ms)");
        }
        return view;
    }
}
