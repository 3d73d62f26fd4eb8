package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * A slot of the bidding sources of an auto-strategy position; it loads them as an AutoSlot does.
 */
public class AutoBiddingSlot extends AutoSlot {

    public AutoBiddingSlot(ConfigState state, PositionConfigBean bean) {
        super(state, bean);
    }
}
