package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * The Kuaishou platform: starts KsAdSDK and loads its feed ads (also shown as banners).
 */
public class KuaishouSourceAdapter extends AdConfig2 {

    @Override
    public String getSdkTag() {
        return StringDecoder.decode("f0BZXGFQXkc=");
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode("BxsKGwIWAQ==");
    }

    @Override
    protected void initSdk(Context context) {
        KsAdSDK.init(context, new SdkConfig.Builder().appId(getAppId()).build());
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
        AdSourceType type = AdSourceType.of(item.getAdPositionType());
        if (type == AdSourceType.FEED || type == AdSourceType.BANNER) {
            return new FeedLoader(context, item, adOptions, adListener);
        }
        return null;
    }

    /**
     * A Kuaishou feed ad, put in the options' container.
     */
    public static class FeedLoader extends AdLoader {

        private KsFeedAd feedAd;

        public FeedLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
            super(context, item, adOptions, adListener);
        }

        @Override
        public void loadAd() {
            long posId;
            try {
                posId = Long.parseLong(getCodeId());
            } catch (NumberFormatException e) {
                notifyLoadFailed(-1, "bad code id " + getCodeId());
                return;
            }
            KsAdSDK.getLoadManager().loadConfigFeedAd(new KsScene.Builder(posId).adNum(1).build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    notifyLoadFailed(code, msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> adList) {
                    if (adList == null || adList.isEmpty()) {
                        notifyLoadFailed(-1, "no ad");
                        return;
                    }
                    feedAd = adList.get(0);
                    feedAd.setVideoSoundEnable(false);
                    ecpm = feedAd.getECPM();
                    notifyLoaded();
                }
            });
        }

        @Override
        protected void doShow(Activity activity) {
            ViewGroup container = adOptions == null ? null : adOptions.getContainer();
            if (container == null) {
                notifyShowFailed(-1, "no container");
                return;
            }
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyClicked();
                }

                @Override
                public void onAdShow() {
                    notifyShown();
                }

                @Override
                public void onDislikeClicked() {
                    container.removeAllViews();
                    notifyClosed();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }
            });
            View feedView = feedAd.getFeedView(activity);
            container.removeAllViews();
            container.addView(feedView);
        }
    }
}
