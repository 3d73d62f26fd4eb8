package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * An ad slot of a position that loads under a strategy (auto or bid config): a cached ad chain
 * that keeps its position's config, waits for the strategy before it bids, and tells its
 * position's controller (through its {@link AdRequestLoader}) whether it may load and what its
 * bid round gave.
 */
public abstract class AdLoaderBase2 extends CachingAdChain {

    public static final int STATE_ACTIVE = 1;
    public static final int STATE_STOPPED = 2;

    /** What tells this slot apart from the other levels of its position: its level. */
    public final String tagSuffix;
    public AdRequestLoader loader;
    public int state = STATE_ACTIVE;
    public boolean loadDone;
    private final PositionConfigBean bidContext;

    public AdLoaderBase2(ConfigState state, PositionConfigBean positionConfig) {
        super(state);
        bidContext = positionConfig;
        tagSuffix = String.valueOf(sourceType);
    }

    public AdRequestLoader getLoader() {
        return loader;
    }

    public int getLoaderId() {
        return sourceType;
    }

    public PositionConfigBean getBidContext() {
        return bidContext;
    }

    public boolean isStopped() {
        return destroyed || state == STATE_STOPPED;
    }

    /** The wait for the strategy is over: the chain goes on loading. */
    public void onRelease() {
        loadIfNeeded();
    }

    public boolean isEmptyResult() {
        return priceMap == null || priceMap.isEmpty();
    }

    public void onStop() {
        state = STATE_STOPPED;
    }

    public String getTag() {
        return adSource;
    }

    /** Whether the slot has an ad to show now. */
    public boolean tryShow() {
        return hasCache();
    }

    /** Hands the slot's bid round result to its position's controller. */
    public abstract void reportResult();
}
