package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Makes the loader of a position's source from its platform (AdPositionLoader): the first commit's
 * loader of the platform's kind of ad where it has one (CSJ's, Baidu's), else the platform's own loader,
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
        if (platform instanceof CsjSourceAdapter) {
            switch (AdSourceType.of(item.getAdPositionType())) {
                case SPLASH: return new CsjSplashAdLoader(context, platform, item, callback, container, positionId);
                case REWARD_VIDEO: return new RewardVideoAdAdapter(context, platform, item, callback, container, positionId);
                case FULL_VIDEO: return new FullScreenVideoAdAdapter(context, platform, item, callback, container, positionId);
                case FEED: // a position whose show options draw self-rendered ads gets CSJ's native material
                    return container != null && container.getAdViewFactory() != null
                            ? new FeedAdLoader(context, platform, item, callback, container, positionId)
                            : new NativeExpressAdLoader(context, platform, item, callback, container, positionId);
                case BANNER: return new TtBannerAd(context, platform, item, callback, container, positionId);
                default: break;
            }
        }
        // GDT's loaders by kind (a full-screen video is GDT's full-screen interstitial)
        if (platform instanceof GdtSourceAdapter || platform instanceof BidSlot) {
            switch (AdSourceType.of(item.getAdPositionType())) {
                case SPLASH: return new SplashAdapter(context, platform, item, callback, container, positionId);
                case REWARD_VIDEO: return new RewardVideoAdapter(context, platform, item, callback, container, positionId);
                case FULL_VIDEO: return new GdtInterstitialAd(context, platform, item, callback, container, positionId);
                case INTERACTION: return new InterstitialAdImpl2(context, platform, item, callback, container, positionId);
                case FEED: return new GdtNativeExpressAd(context, platform, item, callback, container, positionId);
                case BANNER: return new GdtBannerAd(context, platform, item, callback, container, positionId);
                default: break;
            }
        }
        if (platform instanceof KuaishouSourceAdapter) {
            switch (AdSourceType.of(item.getAdPositionType())) {
                case SPLASH: return new SplashAdPresenter(context, platform, item, callback, container, positionId);
                case REWARD_VIDEO: return new RewardVideoPresenter(context, platform, item, callback, container, positionId);
                case FULL_VIDEO: return new KuaishouFullScreenAd(context, platform, item, callback, container, positionId);
                case FEED: return new KsFeedAdProvider(context, platform, item, callback, container, positionId);
                case INTERACTION: return new KsInterstitialAdAdapter(context, platform, item, callback, container, positionId);
                default: break;
            }
        }
        // the Baidu loaders hand their positionId to the SDK as its place id: the source's code id
        if (platform instanceof BaiduSourceAdapter) {
            switch (AdSourceType.of(item.getAdPositionType())) {
                case SPLASH: return new BaiduSplashAdapter(context, platform, item, callback, container, item.getAdId());
                case REWARD_VIDEO: return new RewardVideoAdLoader(context, platform, item, callback, container, item.getAdId());
                case FULL_VIDEO: return new BaiduFullVideoAd(context, platform, item, callback, container, item.getAdId());
                case FEED: return new BaiduFeedAdLoader(context, platform, item, callback, container, item.getAdId());
                case INTERACTION: return new AdLoaderBase(context, platform, item, callback, container, item.getAdId());
                default: break;
            }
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
