package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfall loaders made for one load of a position (AdPositionLoader.loadAdChain); when the
 * chain stands, they are logged under the position's slot with the load context they wait behind.
 */
public class LoaderTracker {

    private final String slotId;
    private final List<AdLoader> loaders = new ArrayList<>();

    public LoaderTracker(String slotId) {
        this.slotId = slotId;
    }

    public void track(AdLoader loader) {
        loaders.add(loader);
    }

    public void finish(AdLoadContext context, String slotId) {
        StringBuilder sources = new StringBuilder();
        for (AdLoader loader : loaders) {
            sources.append(loader.getSourceName()).append(' ');
        }
        AdLogger.log(slotId != null ? slotId : this.slotId,
                sources + (context != null ? context.logPrefix : ""));
    }
}
