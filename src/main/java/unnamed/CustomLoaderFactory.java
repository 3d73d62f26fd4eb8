package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Makes the loader of a source whose platform has no loader of its own for the source's kind
 * (AdPositionLoader asks it after PlatformLoaderFactory): none is linked in this app, so the
 * position takes the FallbackAdLoader.
 */
public final class CustomLoaderFactory {

    private CustomLoaderFactory() {
    }

    public static AdLoader create(Context context, AdConfig2 platform, PositionConfigBean.PositionConfigItem item,
            AdCallback6 callback, AdContainer container, String positionId) {
        return null;
    }
}
