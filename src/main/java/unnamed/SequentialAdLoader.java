package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The ad load context of a position's loaders that do not bid (AdPositionLoader.loadAdChain): they
 * load as one chain, the first ready one shows.
 */
public class SequentialAdLoader extends AdLoadContext {

    public SequentialAdLoader(ConfigState state) {
        super(state);
    }

    @Override
    public boolean hasCache() {
        return pollLoader(false) != null;
    }

    @Override
    public void showAd(Activity activity, int mode) {
        AdLoader loader = pollLoader(true);
        if (loader != null) {
            loader.show(activity);
        } else if (getParentNode() != null) {
            getParentNode().showAd(activity, mode);
        }
    }
}
