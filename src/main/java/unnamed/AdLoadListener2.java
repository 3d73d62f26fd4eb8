package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;

/**
 * What an ad position (AdLoadController.startAdLoad) reads its fetched pool config from: the
 * config, or the error that came instead.
 */
public interface AdLoadListener2 {

    HighEcpmPositionConfigBean.HighEcpmPositionConfigItem getResult();
}
