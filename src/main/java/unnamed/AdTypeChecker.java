package unnamed;

/**
 * The ad SDK's experiment modes for a slot's bidding (which mode a bid runs in and the prices
 * they compare with). They come from the SDK's experiment service, which this build does not
 * have: no mode is on and no price is set, so the slots bid in their plain mode.
 */
public final class AdTypeChecker {

    private AdTypeChecker() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean isTypeOne() {
        return false;
    }

    public static boolean isTypeTwo() {
        return false;
    }

    public static boolean isTypeThree() {
        return false;
    }

    public static boolean isTypeFour() {
        return false;
    }

    public static boolean isAuditMode() {
        return isTypeOne();
    }

    public static boolean isRestrictedMode() {
        return isTypeTwo();
    }

    public static boolean isLimitedMode() {
        return isTypeThree();
    }

    public static boolean isAlternateSourceMode() {
        return isTypeFour();
    }

    public static Double getBidPrice() {
        return null;
    }

    public static Double getThresholdPrice() {
        return null;
    }
}
