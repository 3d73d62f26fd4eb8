package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A bid's outcome in an ad slot's chain: the loader picked to show and the one kept behind it.
 */
public class AdCallback4 {

    public AdLoader candidate;
    public AdLoader fallback;
}
