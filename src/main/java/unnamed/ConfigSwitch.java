package unnamed;

/**
 * Stand-in for the ad SDK's numbered config switches (its flag service, which this build does not
 * have, as FeatureFlags2 says): no switch is turned on, so AdDebugLog's start-up check warns.
 */
public class ConfigSwitch {

    public static boolean isSwitchOn(int index) {
        return false;
    }
}
