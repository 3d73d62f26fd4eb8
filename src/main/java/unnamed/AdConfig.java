package unnamed;

/**
 * An ad request: the app's ad position id.
 */
public class AdConfig {

    private final String positionId;

    public AdConfig(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
