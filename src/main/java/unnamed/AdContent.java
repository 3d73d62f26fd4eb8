package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The native (self-rendered) material of one loaded ad: what a render view shows of it (title,
 * description, pictures, icon, button text) and the views it is bound to. It keeps the platform's
 * ad data and tells its callback when its views are shown and clicked.
 */
public abstract class AdContent<T> {

    protected T response;
    protected AdCallback6 callback;
    protected List<String> imageUrls;
    protected Activity activity;

    public AdContent(T data, AdCallback6 callback) {
        this.response = data;
        this.callback = callback;
    }

    public void setAdCallback(AdCallback6 callback) {
        this.callback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isDownloadAd();

    public abstract String getAdSourceName();

    public String getBrandName() {
        return null;
    }

    public String getLogoUrl() {
        return null;
    }

    public int getLogoResId() {
        return 0;
    }

    /** The platform's own view of the material (a video), or null when its pictures are shown. */
    public View getAdView() {
        return null;
    }

    public void recycle() {
    }

    /** Binds the material to the render view: the clickable view clicks it, the container shows it. */
    public void bindView(ViewGroup container, View clickableView) {
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(clickableView);
        registerViews(container, clickableViews);
        onBindView(container, clickableView);
    }

    public void onBindView(ViewGroup container, View view) {
    }

    /** The platform's registration of the views: a click on one is the ad's click; bound, it is shown. */
    public void registerViews(ViewGroup container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> notifyClick());
        }
        notifyExposure();
    }

    public void notifyClick() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    public void notifyExposure() {
        if (callback != null) {
            callback.onAdShowed();
        }
    }
}
