package unnamed;

/**
 * The ad request that {@link RewardAdLoader} takes: the app's ad position id.
 */
public class AdPosition extends AdConfig {

    public AdPosition(String positionId) {
        super(positionId);
    }
}
