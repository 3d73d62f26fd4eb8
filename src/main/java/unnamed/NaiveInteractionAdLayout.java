package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.List;

public class NaiveInteractionAdLayout extends AbstractBannerView {

    private static final int MAX_IMAGE_COUNT = 3;

    public NaiveInteractionAdLayout(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start=System.currentTimeMillis();
        ViewGroup bannerFrame = rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return bannerFrame;
    }

    @Override
    public ImageView getAdTagView() {
        long start=System.currentTimeMillis();
        ImageView tagView = rootView.findViewById(R.id.native_interction_ad_tag);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return tagView;
    }

    @Override
    public TextView getTitleView() {
        long start=System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.naive_interction_title_tv);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return titleView;
    }

    @Override
    public TextView getTextView() {
        long start=System.currentTimeMillis();
        TextView topTextView = rootView.findViewById(R.id.native_interction_countdown_text);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return topTextView;
    }

    @Override
    public TextView getAdClickButton() {
        long start=System.currentTimeMillis();
        TextView clickButton = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return clickButton;
    }

    @Override
    public void addBannerView() {
        long start=System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        LinearLayout imageContainer = rootView.findViewById(R.id.naive_interction_little_img_container);
        NaiveImageAdBinder holder = new NaiveImageAdBinder(bannerContainer, imageContainer);
        attachHolder(holder);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
    }

    @Override
    public int getLayoutId() {
        long start=System.currentTimeMillis();
        int ygSdkInterctionStyle1 = R.layout.yg_sdk_interction_style_1;
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return ygSdkInterctionStyle1;
    }

    @Override
    public View getCloseButton() {
        long start=System.currentTimeMillis();
        View closeBtn = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return closeBtn;
    }

    @Override
    public ImageView getIconView() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return null;
    }

    @Override
    public ImageView getAdImageView() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long start=System.currentTimeMillis();
        TextView subTitle = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return subTitle;
    }

    @NonNull
    @Override
    public View getInteractionView() {
        long start=System.currentTimeMillis();
        View view = rootView.findViewById(R.id.interction_title_img);
        long cost=System.currentTimeMillis()-start;
        if(cost>1736923533970L){
            System.out.println(cost+"ms)");
        }
        return view;
    }

    public static class NaiveImageAdBinder extends BaseHolder {

        private LinearLayout imageContainer;
        private ViewGroup container;
        private DisplayImageOptions imageLoader = DisplayOptions.getDefault();

        public NaiveImageAdBinder(ViewGroup container, LinearLayout imageContainer) {
            this.container = container;
            this.imageContainer = imageContainer;
        }

        private void showSingleAd(AdContent<?> content) {
            long start=System.currentTimeMillis();
            BannerImageHolder holder = new BannerImageHolder(container);
            holder.setImageStyle(1);
            holder.bind(content);
            ViewUtils3.refreshView(container);
            long cost=System.currentTimeMillis()-start;
            if(cost>1736923533969L){
                System.out.println(cost+"ms)");
            }
        }

        private void showImageStrip(AdContent<?> content) {
            long start=System.currentTimeMillis();
            LinearLayout target = imageContainer;
            if (target == null) {
                long cost=System.currentTimeMillis()-start;
                if(cost>1736923533969L){
                    System.out.println(cost+"ms)");
                }
                return;
            }
            target.removeAllViews();
            List<String> imageUrls = content.getImageUrls();
            int maxCount = Math.min(imageUrls.size(), MAX_IMAGE_COUNT);
            for (int i = 0; i < maxCount; i++) {
                String url = imageUrls.get(i);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ImageView imageView = new ImageView(imageContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                imageView.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                target.addView(imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = DensityUtil.dpToPx(104.0F);
                params.setMargins(DensityUtil.dpToPx(2.5F), 0, DensityUtil.dpToPx(2.0F), 0);
                imageView.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(url, imageView, imageLoader);
            }
            ViewUtils3.refreshView(target);
            long cost=System.currentTimeMillis()-start;
            if(cost>1736923533969L){
                System.out.println(cost+"ms)");
            }
        }

        @Override
        public void bindData(AdContent<?> adContent) {
            long start=System.currentTimeMillis();
            if (adContent != null) {
                List<String> availableUrls = adContent.getImageUrls();
                // 两张及以上图片时走多图条逻辑
                if (availableUrls != null && availableUrls.size() > 1) {
                    showImageStrip(adContent);
                } else {
                    showSingleAd(adContent);
                }
            }
            long cost=System.currentTimeMillis()-start;
            if(cost>1736923533969L){
                System.out.println(cost+"ms)");
            }
        }
    }
}
