package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The loader of a position's source that no platform serves (AdPositionLoader): it has no ad, so
 * its load fails at once and the position goes on to its next source.
 */
public class FallbackAdLoader extends AdLoader {

    public FallbackAdLoader(Context context, AdConfig2 platform, PositionConfigBean.PositionConfigItem item,
            AdCallback6 callback, AdContainer container, String positionId) {
        super(context, platform, item, callback, container, positionId);
    }

    @Override
    public void loadAd() {
        notifyLoadFailed(-1, "no loader for platform " + getPositionConfigItem().getAdPlatform());
    }

    @Override
    protected void doShow(Activity activity) {
        notifyShowFailed(-1, "ad not loaded");
    }
}
