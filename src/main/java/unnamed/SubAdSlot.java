package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class SubAdSlot extends AdLoaderBase2 {
    public final PositionConfigBean positionBean;

    public BidFactory.AdResponseInfo pendingResult;
    public final String adTag = StringDecoder.decode("") + tagSuffix;

    public SubAdSlot(ConfigState state, PositionConfigBean bean) {
        super(state, bean);
        positionBean = bean;
        logPrefix = StringDecoder.decode("");
        adConfig.setSourceTag(logPrefix);
        loader = new AdRequestLoader(this, bean, state, getLoaderId());
    }

    public boolean loadAd() {
        if (isStopped() || state != 1 || loadDone) {
            return false;
        }
        
        Logger.d(logKey, logPrefix + StringDecoder.decode(""));
        AdItemListener<Boolean> callback = b -> onLoadComplete(b);
        AdSourceWrapper wrapper = AdConfigCache.getAdSourceWrapper();
        if (wrapper != null || TaskScheduler.getInstance().isBusy()) {
            callback.onResult(wrapper != null);
            return false;
        }

        // defer the load until the scheduled task reports back or times out
        ResultTask<Boolean> task = new ResultTask<>(b -> notifyResult(callback, b));
        TimedTask<Boolean> timed = new TimedTask<>(task, 60, false);
        timed.setOnTimeout(() -> TaskScheduler.getInstance().cancelTask(timed));

        TaskScheduler.getInstance().submit(timed);
        return true;
    }
    
    private void notifyResult(AdItemListener<Boolean> callback, Boolean success) {
        callback.onResult(success);
        onRelease();
    }

    private void onLoadComplete(Boolean success) {
        setLoaderEnabled(BidFactory.createBid(slotId, extraInfo, getBidContext()));
        resolveBids(buildPlatformWeights(), this);
        loadDone = true;
    }

    private Map<String, Double> buildPlatformWeights() {
        Map<String, Double> weights = new HashMap<>();
        if (positionBean != null && positionBean.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionBean.getAdConfig()) {
                weights.put(item.getAdPlatform(), 0.0);
            }
        }
        return weights;
    }

    private void setLoaderEnabled(boolean enabled) {
        if (getLoader() != null) {
            getLoader().setSlotEnabled(slotId, enabled);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public boolean isEmptyResult() {
        if (priceMap == null || priceMap.size() == 0) {
            return true;
        }
        boolean empty = priceMap.values().stream().noneMatch(Objects::nonNull);
        if (empty) {
            Logger.info(logKey, StringDecoder.decode(""));
        }
        return empty;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getTag() {
        return adTag;
    }

    @Override
    public boolean tryShow() {
        if (loadAd()) {
            pendingResult = BidFactory.AdResponseInfo.ofDefault(extraInfo, 0.0, 0.0, StringDecoder.decode(""));
            return true;
        }
        return super.tryShow();
    }

    @Override
    public void reportResult() {
        if (getLoader() != null) {
            getLoader().report(slotId, pendingResult);
        }
    }
}
