package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * Orders an ad position's cached loaders best first (AdLoadController.buildBestLoader): the higher
 * eCPM first; a pool that had none (null) last.
 */
public class AdLoaderComparator implements Comparator<AdLoader> {

    @Override
    public int compare(AdLoader left, AdLoader right) {
        if (left == null || right == null) {
            return left == right ? 0 : left == null ? 1 : -1;
        }
        return Double.compare(right.getEcpm(), left.getEcpm());
    }
}
