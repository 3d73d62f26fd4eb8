package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Which of a position's sources are left out of its load (AdPositionLoader).
 */
public interface SkipPolicy {

    boolean isExcludedPlatform(PositionConfigBean.PositionConfigItem item);
}
