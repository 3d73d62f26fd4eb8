package unnamed;

import android.view.ViewGroup;

/**
 * The show options that {@link AdLoaderManager} takes, with the page the ad shows on.
 */
public class AdRequestBuilder extends AdOptions {

    private String source;
    private String adTag;
    private String description;

    public void setSource(String source) {
        this.source = source;
    }

    public void setAdContainer(ViewGroup container) {
        setContainer(container);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }
}
