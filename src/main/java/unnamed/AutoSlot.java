package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * A slot of an auto-strategy position (AdPositionLoader.loadAdChain): its sources are picked at
 * load time from the position's config, with no bid to wait for (ImmediateAdLoadTask); it loads
 * them as a BidConfigSlot does.
 */
public class AutoSlot extends BidConfigSlot {

    public AutoSlot(ConfigState state, PositionConfigBean bean) {
        super(state, bean);
    }
}
