package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A native (self-drawn) ad of an ad source's answer T, as the app's ad banner and export dialog draw
 * it: its title, description, pictures, icon and source mark, its own view if it has one, and the
 * views that count its exposure and clicks. The built ad sources render their ads into the
 * container they are given (AdOptions), so none hands one out.
 */
public abstract class NativeAdData<T> {

    protected final T ad;

    protected NativeAdData(T ad) {
        this.ad = ad;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public List<String> getImageList() {
        return getImageUrlList();
    }

    /** The ad's own view (a video), or null when only its pictures show. */
    public abstract View getAdView();

    /** The source's mark drawn over the ad, or 0. */
    public int getIconRes() {
        return 0;
    }

    /** Makes clickView in container count the ad's exposure and clicks. */
    public abstract void registerView(ViewGroup container, View clickView);

    public void bindAdView(ViewGroup container, View clickView) {
        registerView(container, clickView);
    }
}
