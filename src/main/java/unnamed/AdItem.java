package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * An ad that a pool or cache hands out: a loader that holds it, or the result of one shown, with
 * where it came from and its kind.
 */
public class AdItem {

    public final AdLoader loader;
    public final AdResult result;
    public final int source;
    public final int adType;

    public AdItem(AdLoader loader) {
        this.loader = loader;
        this.result = null;
        this.source = 0;
        this.adType = loader != null ? loader.getAdType() : 0;
    }

    public AdItem(AdResult result, int source, int adType) {
        this.loader = null;
        this.result = result;
        this.source = source;
        this.adType = adType;
    }
}
