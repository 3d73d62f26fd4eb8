package unnamed;

/**
 * The ad layer's start mode (written from its callers): AppInitializer configures it with the
 * debug flag and whether the layer starts "lite" (isLoaded, as AppInitializer reads it).
 * EventReporter's offline hold (isOffline) is another state, which nothing in the program sets:
 * reports go out.
 */
public class AdManager3 {

    private static final AdManager3 INSTANCE = new AdManager3();

    private boolean debug;
    private boolean lite;

    public static AdManager3 getInstance() {
        return INSTANCE;
    }

    public void configure(boolean debug, boolean lite) {
        this.debug = debug;
        this.lite = lite;
    }

    public boolean isLoaded() {
        return lite;
    }

    public boolean isOffline() {
        return false;
    }

    /*
     * The rest of the ad layer's state (written from RemoteConfigManager's and AppInitializer's calls):
     * whether the user config path is active and enabled (update sets both), the activity in front,
     * the ad policy view and the membership check.
     */
    private boolean active;
    private boolean enabled;
    private java.lang.ref.WeakReference<android.app.Activity> activity = new java.lang.ref.WeakReference<>(null);

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void update(boolean active, boolean enabled) {
        this.active = active;
        this.enabled = enabled;
    }

    public void attachActivity(android.app.Activity activity) {
        this.activity = new java.lang.ref.WeakReference<>(activity);
    }

    public void detachActivity(android.app.Activity activity) {
        if (this.activity.get() == activity) {
            this.activity = new java.lang.ref.WeakReference<>(null);
        }
    }

    /** The ad policy: the app's privacy policy page; the callback hears whether the user agreed so far. */
    public void showPolicy(android.app.Activity activity, PolicyCallback callback) {
        new AgreementService.Pages().showPrivacyPolicy(activity);
        if (callback != null) {
            callback.onResult(PrivacyStore.getInstance().isAgreed());
        }
    }

    /** A state passes when it is a membership that has not expired. */
    public boolean isVipPassed(VipState state) {
        return state != null && state.vip && state.expireTime > System.currentTimeMillis();
    }
}
