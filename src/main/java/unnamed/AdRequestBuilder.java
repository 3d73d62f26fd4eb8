package unnamed;

/**
 * The show options that {@link AdLoaderManager} takes, with the page the ad shows on.
 */
public class AdRequestBuilder extends AdOptions {

    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
