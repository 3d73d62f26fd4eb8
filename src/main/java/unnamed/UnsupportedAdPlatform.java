package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The AdConfig2 of an ad source that no linked SDK serves: it starts nothing and loads no ad.
 */
public class UnsupportedAdPlatform extends AdConfig2 {

    private final String key;

    public UnsupportedAdPlatform(String key) {
        this.key = key;
    }

    @Override
    public String getSdkTag() {
        return key;
    }

    @Override
    public String getPlatformName() {
        return key;
    }

    @Override
    protected void initSdk(Context context) {
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
        return null;
    }
}
