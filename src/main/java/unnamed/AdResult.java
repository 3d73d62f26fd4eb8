package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * What the loaded ad of an {@link AdLoadController} came to: read when it closes, so it follows
 * its loader (a reward comes after the ad shows).
 */
public class AdResult {

    private final AdLoader loader;

    public AdResult(AdLoader loader) {
        this.loader = loader;
    }

    public boolean isRewarded() {
        return loader.isRewarded();
    }
}
