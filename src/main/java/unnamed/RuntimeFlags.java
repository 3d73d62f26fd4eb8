package unnamed;

/** The ad layer's run-time switches (AppInitializer.initCore): none is set here, so the user agent and device id are read. */
public class RuntimeFlags {

    public static class State {
        private static volatile boolean userAgentDisabled;
        private static volatile boolean fingerprintDisabled;

        public static boolean isUserAgentDisabled() {
            return userAgentDisabled;
        }

        public static boolean isFingerprintDisabled() {
            return fingerprintDisabled;
        }
    }
}
