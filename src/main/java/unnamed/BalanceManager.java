package unnamed;

import java.math.BigDecimal;

/** The user's cash balance (AppInitializer.getBalance): what the account layer last set, zero until then. */
public class BalanceManager {

    private static final BalanceManager INSTANCE = new BalanceManager();
    private volatile BigDecimal balance = BigDecimal.ZERO;

    public static BalanceManager getInstance() {
        return INSTANCE;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
