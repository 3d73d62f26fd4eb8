package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * A slot of the bidding sources of a bid-config position; it loads them as a BidConfigSlot does.
 */
public class BidConfigBiddingSlot extends BidConfigSlot {

    public BidConfigBiddingSlot(ConfigState state, PositionConfigBean bean) {
        super(state, bean);
    }
}
