package unnamed;

/**
 * The show options that {@link RewardAdLoader} takes, with the placement (page) the ad is for.
 */
public class AdParams extends AdOptions {

    private String placement;

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
