package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader extends BaseAdLoader {
    public SplashAdLoader(Context context, AdConfig2 adUseFor, PositionConfigBean.PositionConfigItem positionConfigItemBean, AdCallback6 loaderCallback, AdContainer adContainer, String userName) {
        super(context, adUseFor, positionConfigItemBean, loaderCallback, adContainer, userName);

    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923534871L) {
            System.out.println(duration + "ms)");
        }

        return adSourceType;
    }
}
