package unnamed;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载控制器。
 * <p>
 * Partial: only the members that {@link AdManager2} calls. The whole class (its twelve pieces
 * in one) waits in unbuilt/unnamed/AdLoadController.java on the bidding core's helper types; here
 * a load goes through the built ad layer, {@link AdWorker}, with the position's config.
 */
public class AdLoadController {

    private final Context context;
    private final String positionId;
    private final AdContainer adConfig;
    private final AdCallback2 adCallback;
    private AdWorker worker;

    public AdLoadController(Context context, @NonNull AdRequest request, AdContainer adConfig, AdCallback2 callback) {
        this.context = context;
        this.positionId = request.getPositionId();
        this.adConfig = adConfig != null ? adConfig : new AdContainer();
        this.adCallback = callback;
    }

    /**
     * 获取生效的 SlotId
     *
     * @return 广告位Id
     */
    public String getEffectiveSlotId() {
        return positionId;
    }

    /**
     * 开始加载广告位的广告
     */
    public void initAdCache() {
        if (worker != null) {
            worker.destroy();
        }
        worker = new AdWorker(context, new AdConfig(positionId), adConfig, new CallbackAdapter());
        worker.load();
    }

    /**
     * 展示已加载的广告；给出容器时放入该容器
     */
    public void showAd(Activity activity, AdContainer container) {
        if (container != null) {
            adConfig.setContainer(container.getContainer());
        }
        if (worker == null) {
            adCallback.onAdShowFailed(new AdError(-1, "ad not loaded"));
            return;
        }
        worker.show(activity);
    }

    public AdResult getLoadedInfo() {
        AdLoader loader = worker == null ? null : worker.getCurrentLoader();
        return loader == null ? null : new AdResult(loader);
    }

    /**
     * Hands each step of the loader on to the callback, once under its name there.
     */
    private class CallbackAdapter extends SimpleAdListener {

        @Override
        public void onAdLoaded() {
            adCallback.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            adCallback.onAdFailed(msg);
        }

        @Override
        public void onAdShowed() {
            adCallback.onAdShowed();
        }

        @Override
        public void onAdShowFailed(AdError error) {
            adCallback.onAdShowFailed(error);
        }

        @Override
        public void onAdComplete() {
            adCallback.onAdFinished();
        }

        @Override
        public void onAdClosed() {
            adCallback.onAdClosed();
        }
    }
}
