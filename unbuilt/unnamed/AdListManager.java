package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

public interface AdListManager {


    /**
     * 存储字符串到偏好设置
     * @param key 键名
     * @param value 字符串值
     */
    void putStringPref(String key, String value);


    /**
     * 获取所有广告
     */
    List<AdItem2> getAds();


    /**
     * 设置广告列表回调
     * @param callback 广告列表回调实例
     */
    void setAdListCallback(ResultCallback2<List<AdItem2>> callback);


    /**
     * 应用广告位配置
     * @param posConfig 广告位配置对象
     */
    void applyPositionConfig(PositionConfigBean posConfig);


    /**
     * 过滤出有效的广告列表
     * @param adList 待过滤的广告列表
     * @return 有效的广告列表
     */
    List<AdItem2> filterValidAds(List<AdItem2> adList);

    /**
     * 对广告列表进行排序
     * @param adList 待排序的广告列表
     * @param comparator 排序比较器
     * @return 排序后的广告列表
     */
    List<AdItem2> sortAds(List<AdItem2> adList, Comparator<AdItem2> comparator);

    /**
     * 过滤出没过期的广告列表
     * @param adList 待过滤的广告列表
     * @return 没过期的广告列表
     */
    List<AdItem2> filterExpiredAds(List<AdItem2> adList);
}
