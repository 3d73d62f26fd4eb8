package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The CSJ splash's "click eye": after the splash closes, its view stays as a small floating icon over
 * the page. CsjSplashAdLoader attaches the splash and its page's decor view; its listener asks to show
 * the icon once the SDK has it ready and dismisses the state when the icon is placed or closed.
 */
public class SplashClickEyeManager {

    public interface ClickEyeCallback {
        void onShow();

        void onResult(int reason);
    }

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean ready;
    private boolean showing;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void attach(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Lets the splash put its icon into {@code container} (through the callback) once it has it ready. */
    public void show(View view, ViewGroup container, ClickEyeCallback callback) {
        if (!ready || view == null || container == null) {
            if (callback != null) {
                callback.onResult(ready ? 1 : 0);
            }
            return;
        }
        showing = true;
        if (callback != null) {
            callback.onShow();
        }
    }

    public void dismiss() {
        showing = false;
        ready = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
