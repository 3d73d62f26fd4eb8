package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** A look-up of a position's cached config: whether it was found, and the config. */
public class CacheResult {

    public boolean hit;
    private PositionConfigBean bean;

    public CacheResult(PositionConfigBean bean) {
        this.bean = bean;
        this.hit = bean != null;
    }

    public PositionConfigBean getBean() {
        return bean;
    }
}
