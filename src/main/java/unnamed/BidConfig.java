package unnamed;

import java.math.BigDecimal;

/**
 * The bidding settings the ad sources read when they answer a bid: the offsets added to the price they
 * report on a win or a loss, whether loss reports go out, and the bid type. No first-commit file sets
 * them, so they keep their plain defaults (no offset, reports on, type 0).
 */
public class BidConfig {

    private static final BidConfig INSTANCE = new BidConfig();

    private final BigDecimal winPriceOffset = BigDecimal.ZERO;
    private final BigDecimal lossPriceOffset = BigDecimal.ZERO;
    private final boolean reportDisabled = false;
    private final int bidType = 0;

    public static BidConfig getInstance() {
        return INSTANCE;
    }

    public BigDecimal getWinPriceOffset() {
        return winPriceOffset;
    }

    public BigDecimal getLossPriceOffset() {
        return lossPriceOffset;
    }

    public boolean isReportDisabled() {
        return reportDisabled;
    }

    public int getBidType() {
        return bidType;
    }
}
