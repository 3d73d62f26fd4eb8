package unnamed;

/**
 * The show options that {@link AdLoader} takes; for {@link AdLoadController}, also the ad
 * position it loads.
 */
public class AdRequest extends AdOptions {

    private String positionId;

    public AdRequest() {
    }

    public AdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
