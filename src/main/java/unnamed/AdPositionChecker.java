package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Whether an ad position may take its ad from the backup pool (AdLoadController.buildBestLoader):
 * only a position whose config the server gave and that has sources.
 */
public class AdPositionChecker {

    private static final AdPositionChecker INSTANCE = new AdPositionChecker();

    public static AdPositionChecker getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(String positionId, PositionConfigBean config) {
        return positionId != null && config != null && !config.isEmpty();
    }
}
