package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ad positions' config for tests, as the server would give it: a position filled by one ad
 * source (a platform's code id of a kind), by several in order, or by none.
 */
public class TestAdPositions {

    /** One ad source: the platform (its sdk tag), its code id and the kind of ad. */
    public static PositionConfigBean.PositionConfigItem source(AdConfig2 platform, String codeId, AdSourceType type) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform.getSdkTag());
        item.setAdId(codeId);
        item.setAdPositionType(type.ordinal());
        return item;
    }

    /** The position of the given kind, filled by the given sources in order. */
    public static void give(String positionId, AdSourceType type, PositionConfigBean.PositionConfigItem... sources) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(positionId);
        bean.setAdPositionType(type.ordinal());
        bean.setAdConfig(new ArrayList<>(Arrays.asList(sources)));
        AdWorker.putPositionConfig(bean);
    }

    /** The position filled by one source: the platform's code id, of the given kind. */
    public static void give(String positionId, AdConfig2 platform, String codeId, AdSourceType type) {
        give(positionId, type, source(platform, codeId, type));
    }

    /** The position with no ad source, so it loads no ad. */
    public static void none(String positionId) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(positionId);
        AdWorker.putPositionConfig(bean);
    }
}
