package unnamed;

/**
 * The ad request that {@link AdLoader} takes: the app's ad position id.
 */
public class AdProductConfig extends AdConfig {

    public AdProductConfig(String positionId) {
        super(positionId);
    }
}
