package unnamed;

/**
 * The ad request that {@link AdLoaderManager} takes: the app's ad position id.
 */
public class AdRequestConfig extends AdConfig {

    public AdRequestConfig(String positionId) {
        super(positionId);
    }
}
