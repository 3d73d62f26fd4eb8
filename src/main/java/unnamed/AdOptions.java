package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * How an ad shows: the container that splash, feed and banner ads are put in.
 */
public class AdOptions {

    private ViewGroup container;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    private AdViewFactory adViewFactory;

    /**
     * How a self-rendered ad of a render type is drawn in the container; the factory answers null
     * for the types it does not draw.
     */
    public void setAdViewFactory(AdViewFactory adViewFactory) {
        this.adViewFactory = adViewFactory;
    }

    public AdViewFactory getAdViewFactory() {
        return adViewFactory;
    }

    public interface AdViewFactory {
        AdViewHolder create(int type, Context context, ViewGroup container, AdViewParams viewParams);
    }
}
