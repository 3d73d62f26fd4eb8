package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Makes the loader of a position's source from its platform (AdPositionLoader): the first commit's
 * loader of the platform's kind of ad where it has one (CSJ's), else the platform's own loader,
 * telling the position's listener each step.
 */
public final class PlatformLoaderFactory {

    private PlatformLoaderFactory() {
    }

    public static AdLoader create(Context context, AdConfig2 platform, PositionConfigBean.PositionConfigItem item,
            AdCallback6 callback, AdContainer container, String positionId) {
        if (platform == null || item == null) {
            return null;
        }
        platform.startFor(context);
        switch (platform instanceof CsjSourceAdapter ? AdSourceType.of(item.getAdPositionType()) : AdSourceType.ERROR) {
            case SPLASH: return new CsjSplashAdLoader(context, platform, item, callback, container, positionId);
            case REWARD_VIDEO: return new RewardVideoAdAdapter(context, platform, item, callback, container, positionId);
            case FULL_VIDEO: return new FullScreenVideoAdAdapter(context, platform, item, callback, container, positionId);
            case FEED: return new NativeExpressAdLoader(context, platform, item, callback, container, positionId);
            case BANNER: return new TtBannerAd(context, platform, item, callback, container, positionId);
            default: break;
        }
        AdLoader loader = platform.newLoader(context, item, container, new CallbackListener(callback));
        if (loader != null) {
            loader.setAdConfig(platform);
        }
        return loader;
    }

    /** Hands each step a platform's loader tells on to the position's listener. */
    static final class CallbackListener extends SimpleAdListener {

        private final AdCallback6 callback;

        CallbackListener(AdCallback6 callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoaded() {
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (callback != null) {
                callback.onAdFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            if (callback != null) {
                callback.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed(AdError error) {
            if (callback != null) {
                callback.onAdShowFailed(error);
            }
        }

        @Override
        public void onVideoComplete() {
            if (callback != null) {
                callback.onVideoComplete();
            }
        }

        @Override
        public void onRewardVerified() {
            if (callback != null) {
                callback.onRewardVerify();
            }
        }

        @Override
        public void onAdClicked() {
            if (callback != null) {
                callback.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (callback != null) {
                callback.onAdClosed();
            }
        }
    }
}
