package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/** The bottom-pool item that a position (AdLoadController.setFetchResult) loads to fill its pool. */
public final class AdFetchResult {

    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public AdFetchResult(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getResult() {
        return item;
    }
}
