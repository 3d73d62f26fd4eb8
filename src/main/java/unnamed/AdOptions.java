package unnamed;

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
}
