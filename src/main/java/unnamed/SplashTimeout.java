package unnamed;

/** How long the splash ad may take (AppInitializer.init sets it from the app's ad settings). */
public class SplashTimeout {

    private static final SplashTimeout INSTANCE = new SplashTimeout();
    private int timeout = -1;

    public static SplashTimeout getInstance() {
        return INSTANCE;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
