package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's protobuf answer to a position's ad config request into the config bean the
 * ad core works with (written from AdConfigFetcher, which hands it the answer untyped).
 */
public class ResponseParser {

    public static PositionConfigBean parse(Object response) {
        AdConfigProto.AdConfigResp resp = (AdConfigProto.AdConfigResp) response;
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(resp.getVAdPosId());
        bean.setVadPosName(resp.getVadPosName());
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setCrowdId(resp.getCrowdId());
        bean.setModuleId(resp.getModuleId());
        bean.setModuleName(resp.getModuleName());
        bean.setCpAdPosId(resp.getCpAdPosId());
        bean.setAdPosName(resp.getAdPosName());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        bean.setShowLimit(resp.getShowLimit());
        bean.setEcpmLimit(resp.getEcpmLimit());
        bean.setMuted(resp.getMuted());
        bean.setIp(resp.getIp());
        bean.setAutoStrategyId(resp.getAutoStrategyId());
        bean.setAutoStrategyType(resp.getAutoStrategyType());
        bean.setBidStrategyType(resp.getBidStrategyType());
        bean.setUsePreStg(resp.getUsePreStg());
        bean.setLimitStg(resp.getLimitStg());
        bean.setAdConfig(items(resp.getAdConfigList()));
        bean.setBidConfigs(items(resp.getBidConfigsList()));
        return bean;
    }

    private static List<PositionConfigBean.PositionConfigItem> items(List<AdConfigProto.AdConfigItem> sources) {
        List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        for (AdConfigProto.AdConfigItem source : sources) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdPlatform(source.getAdPlatform());
            item.setAdId(source.getAdId());
            item.setAdPositionType(source.getAdPositionType());
            items.add(item);
        }
        return items;
    }

    /** (h1) RemoteConfigManager's JSON answers, the user config (key, vip, errorCode, loggedIn, user...), as AdDetailInfo. */
    public static AdDetailInfo parseDetail(org.json.JSONObject response) {
        AdDetailInfo detail = response == null ? null
                : com.alibaba.fastjson.JSON.parseObject(response.toString(), AdDetailInfo.class);
        return detail != null ? detail : new AdDetailInfo();
    }

    public static AdDetailInfo parseResult(org.json.JSONObject response) {
        return parseDetail(response);
    }
}
