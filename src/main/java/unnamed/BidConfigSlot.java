package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A slot of a bid-config position (AdPositionLoader.loadAdChain): it has no sources of its own
 * until the server answers its load context's bids with the position's config (AdLoadScheduler2
 * sets it here); it then makes a loader for each of that config's sources and loads them as a
 * chain. Without an answer it loads the sources of the config it was made with.
 */
public class BidConfigSlot extends SubAdSlot implements AdFallbackNode {

    private PositionConfigBean answeredConfig;
    private long latencyMillis;

    public BidConfigSlot(ConfigState state, PositionConfigBean bean) {
        super(state, bean);
    }

    @Override
    public void recordLatency(long latencyMillis) {
        this.latencyMillis = latencyMillis;
    }

    @Override
    public void setConfig(PositionConfigBean config) {
        answeredConfig = config;
    }

    @Override
    public void notifyFinished() {
        PositionConfigBean bean = answeredConfig != null ? answeredConfig : positionBean;
        if (bean != null && bean.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : bean.getAdConfig()) {
                AdConfig2 platform = AdSdkManager.getInstance().getAdapter(item.getAdPlatform());
                if (platform == null) {
                    continue;
                }
                AdLoader loader = AdPositionLoader.createLoaderForPlatform(context, platform, item, listener, reporter, adUnitId);
                if (!(loader instanceof FallbackAdLoader)) {
                    appendLoader(loader);
                }
            }
        }
        logBuffer.append(latencyMillis);
        startLoad();
    }

    @Override
    public boolean hasCache() {
        return hasReadyLoader();
    }

    @Override
    public void showAd(Activity activity, int type) {
        SplashAdController.runAdFlow(this, activity, type);
    }
}
