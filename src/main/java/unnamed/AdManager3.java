package unnamed;

/**
 * The ad layer's start mode (written from its callers): AppInitializer configures it with the
 * debug flag and whether the layer starts "lite" (offline: before the privacy policy is agreed,
 * reports are held back and no device ids are read).
 */
public class AdManager3 {

    private static final AdManager3 INSTANCE = new AdManager3();

    private boolean debug;
    private boolean offline;

    public static AdManager3 getInstance() {
        return INSTANCE;
    }

    public void configure(boolean debug, boolean lite) {
        this.debug = debug;
        this.offline = lite;
    }

    public boolean isOffline() {
        return offline;
    }
}
