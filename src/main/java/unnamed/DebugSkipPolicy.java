package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * A debug build's skip policy (AdPositionLoader): a source whose platform this app does not link
 * is left out (and the developer told so), rather than failing in the load.
 */
public class DebugSkipPolicy implements SkipPolicy {

    @Override
    public boolean isExcludedPlatform(PositionConfigBean.PositionConfigItem item) {
        return AdSdkManager.getInstance().getAdapter(item.getAdPlatform()) == null;
    }
}
