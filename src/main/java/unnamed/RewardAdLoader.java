package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The {@link AdWorker} that the main product's detail pages use for their reward videos.
 */
public class RewardAdLoader extends AdWorker {

    public RewardAdLoader(Context context, AdConfig adPosition, AdOptions adParams, SimpleAdListener adListener) {
        super(context, adPosition, adParams, adListener);
    }

    /**
     * The ad source that loaded, or null before one did.
     */
    public AdLoader getCurrentAd() {
        return getCurrentLoader();
    }

    /**
     * Logs that the page is about to show this position's ad; {@link #showIn} shows it.
     */
    public void showAd() {
        prepareShow();
    }
}
