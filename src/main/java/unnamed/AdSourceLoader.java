package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class AdSourceLoader extends AdLoaderBase {
    public AdSourceLoader(Context context, AdConfig2 adConfig2, PositionConfigBean.PositionConfigItem configItem, AdCallback6 adCallback6, AdContainer adContainer, String positionId) {
        super(context, adConfig2, configItem, adCallback6, adContainer, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long timeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long offset = System.currentTimeMillis() - timeMillis;
        if (offset > 1736923534871L) {
            System.out.println(offset+"ms)");
        }
        return adSourceType;
    }
}
