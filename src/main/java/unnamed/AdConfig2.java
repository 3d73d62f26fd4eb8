package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One ad platform (SDK): its tag, which position configs name it by, its start, and the loaders
 * of the kinds of ad it serves.
 */
public abstract class AdConfig2 {

    private boolean initialized;
    private boolean enabled = true;
    private String appId;

    public abstract String getSdkTag();

    public abstract String getPlatformName();

    protected void initSdk(Context context) {
    }

    /**
     * Starts the platform's SDK with the app's ad settings; a platform that starts at once
     * needs only initSdk(Context).
     */
    public void initSdk(Context context, AdConfig appConfig) {
        init(context);
    }

    /**
     * Starts the SDK and tells the callback whether it started; a platform whose SDK starts
     * later calls onInitComplete then.
     */
    public void startInit(Context context, AdConfig appConfig, AdPlatformCallback callback) {
        initSdk(context, appConfig);
        if (callback != null) {
            callback.onResult(initialized, null);
        }
    }

    protected void onInitComplete() {
        initialized = true;
    }

    /**
     * Whether a start under way has nothing left to wait for (the SDK has started).
     */
    protected boolean hasAppIdPending() {
        return initialized;
    }

    /**
     * The version of this platform's adapter (0 where it has none).
     */
    public int getVersionCode() {
        return 0;
    }

    public void onActivityCreated(Activity activity) {
    }

    public void setPrivacyAgreed(boolean agreed) {
    }

    public boolean isTimeoutCode(int errorCode) {
        return false;
    }

    public boolean isFatalErrorCode(int errorCode) {
        return false;
    }

    /**
     * A loader for the position item's kind of ad, or null when this platform does not serve it.
     */
    protected abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener);

    /**
     * The platform's app id, which the server's ad config gives; null until it does.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * The key AdSdkManager keeps this platform under: its sdk tag.
     */
    public String getKey() {
        return getSdkTag();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isStarted() {
        return initialized;
    }

    public synchronized void init(Application application, AdConfig appConfig) {
        if (!initialized) {
            initSdk(application, appConfig);
        }
    }

    public void load(Application application, AdConfig appConfig, AdPlatformCallback callback) {
        startInit(application, appConfig, callback);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void init(Context context) {
        if (!initialized) {
            initSdk(context.getApplicationContext());
            initialized = true;
        }
    }

    /**
     * Starts the platform's SDK before its first loader loads: a platform whose SDK starts later
     * (BidSlot) starts it its own way, the others at once.
     */
    public void startFor(Context context) {
        if (!initialized) {
            initSdk(context.getApplicationContext(), AppInitializer.getConfig());
        }
    }

    public AdLoader newLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
        if (!enabled) {
            return null;
        }
        startFor(context);
        return createLoader(context, item, adOptions, adListener);
    }

    /**
     * Told whether the platform's SDK started.
     */
    public interface AdPlatformCallback {
        void onResult(boolean success, String message);
    }
}
