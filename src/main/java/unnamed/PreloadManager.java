package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预加载任务管理器
 * 功能：拉取预加载配置、预加载广告位、状态管理、清理
 */
public class PreloadManager {

    private static final String TAG = StringDecoder.decode("");

    /* 核心数据结构 */
    private final Set<String> loadingIds = new HashSet<>();       // 正在加载的广告位
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>(); // 已发起加载的广告位数据
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final AtomicBoolean started = new AtomicBoolean(false);       // 是否启动过
    private final AtomicBoolean fetching = new AtomicBoolean(false);      //是否正在获取预加载配置
    private final AtomicBoolean cleaning = new AtomicBoolean(false);      // 是否已执行清理

    /* 配置参数 */
    private int maxLoadCount = 3; // 最大同时加载数量，默认可根据 preLoadBean.adLoadQueueSize 更新

    public static class SingletonHolder {
        private static final PreloadManager INSTANCE = new PreloadManager();

        private SingletonHolder() {}

        public static PreloadManager getInstance() {
            return INSTANCE;
        }
    }

    public static PreloadManager getInstance() {


        return SingletonHolder.getInstance();
    }

    /**
     * 启动预加载机制
     */
    private void startPreload() {


        if (started.compareAndSet(false, true)) {
            AdLogger.info(TAG, StringDecoder.decode(""));
            HighEcpmPositionManager.getInstance().preloadPositions(maxLoadCount);
        }

    }

    /**
     * 外部调用触发预加载任务拉取
     */
    public void fetchPreloadConfig(boolean isForce) {


        if (fetching.compareAndSet(false, true)) {//判断是否正在获取

            AdDebugLog.logWindowEmptyEvent();

            AdPositionConfigManager.getInstance(AppInitializer.getApp()).requestPreLoadConfig(new BidCallback() {//调用AdPositionConfigManager拉取预加载配置
                @Override
                public void onFail(String errorMsg) {//失败回调

                    fetching.set(false);
                }

                @Override
                public void onSuccess(Object response) {//成功回调

                    fetching.set(false);
                    handlePreLoadBean((PreLoadBean) response, isForce);
                }
            });
        } else {
            AdLogger.warn(TAG, StringDecoder.decode(""));
        }

    }

    /**
     * 处理预加载响应数据
     */
    private void handlePreLoadBean(PreLoadBean bean, boolean isForce) {


        if (!AppInitializer.isInitialized()) {
            AdLogger.warn(null, StringDecoder.decode(""));
            return;
        }

        maxLoadCount = bean.adLoadQueueSize;//更新最大加载数量
        AdLogger.info(TAG, StringDecoder.decode("") + maxLoadCount);//日志打印maxLoadCount

        List<PreLoadBean.AdConfigBean> positionList = bean.positionList;//获取positionList

        AdLogger.info(TAG, StringDecoder.decode("") + positionList.toString());
        if (positionList.isEmpty()) {
            AdLogger.info(TAG, StringDecoder.decode(""));
            checkPreloadStart(isForce);//检查是否启动预加载
            return;
        }

        int loadNum = Math.min(positionList.size(), maxLoadCount);
        for (int i = 0; i < loadNum; i++) {
            if (positionList.isEmpty()) {
                return;
            }
            PreLoadBean.AdConfigBean config = positionList.get(0);
            loadPosition(positionList, config, isForce);
        }
    }

    /**
     * 加载下一个广告位预加载任务
     */
    private void loadNext(List<PreLoadBean.AdConfigBean> list, boolean isForce) {


        if (!list.isEmpty()) {
            PreLoadBean.AdConfigBean config = list.get(0);
            loadPosition(list, config, isForce);
        }
    }

    /**
     * 加载指定广告位预加载请求
     */
    private void loadPosition(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean config, boolean isForce) {


        String adPosId = config.adPosId;//获取positionId
        String vAdPosId = config.vAdPosId;
        String useId = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        if (AdManager.getSetStore().containsLoader(useId)) {
            AdLogger.info(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
            list.remove(config);
            loadNext(list, isForce);
        } else if (isLoading(useId)) {//判断广告位是否正在加载
            AdLogger.info(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
            list.remove(config);
            loadNext(list, isForce);
        } else {
            String loadId = useId;
            addLoading(useId);//添加正在加载的广告位id
            AdRequest request = new AdRequest(adPosId);//根据adPosId创建请求

            AdLoadController adLoadController = new AdLoadController(AppInitializer.getApp(), request, new AdContainer(), new AdCallback2() {
                @Override
                public void onAdLoaded() {


                    super.onAdLoaded();
                    removeLoading(loadId);//移除正在加载的加载的广告位id
                    pendingConfigs.remove(config);
                    AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
                    AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + pendingConfigs.size() + StringDecoder.decode("") + pendingConfigs.toString());//日志打印已发起加载的广告位
                    loadNext(list, isForce);
                    checkPreloadStart(isForce);

                }

                @Override
                public void onAdFailed(String msg) {


                    super.onAdFailed(msg);
                    removeLoading(loadId);//移除正在加载的加载的广告位id
                    pendingConfigs.remove(config);
                    AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
                    AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + pendingConfigs.size() + StringDecoder.decode("") + pendingConfigs.toString());//日志打印已发起加载的广告位
                    loadNext(list, isForce);
                    checkPreloadStart(isForce);

                }
            });

            list.remove(config);
            pendingConfigs.add(config);
            if (!TextUtils.isEmpty(vAdPosId)) {
                adLoadController.initBuffers256x32();
            } else {
                adLoadController.initBuffers256();
            }

            AdLogger.info(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
            AdLogger.info(TAG, StringDecoder.decode("") + pendingConfigs.size() + StringDecoder.decode("") + pendingConfigs.toString());

        }

    }

    public void loadAutoBiddingAd(AdLoadController originalAdLoadController) {


        if (originalAdLoadController == null) {
            return;
        }
        String defaultSlotId = originalAdLoadController.getDefaultSlotId();
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(defaultSlotId);
        if (positionConfig != null) {
            if (positionConfig.isCacheNotEmptyAutoBidding()) {//判断是否开启缓存非空时自动竞价
                AdLoader adLoader;

                AdLoader biddingLoader = AdManager.getPolicy().buildLoader(originalAdLoadController.getStateString(), originalAdLoadController.getDefaultSlotId(), originalAdLoadController.getRequestId(), false);//判断是否存在广告位对应的请求结果
                if (biddingLoader != null) {//ad存在
                    adLoader = biddingLoader;
                    AdLogger.debug(TAG, StringDecoder.decode(""));
                } else {
                    AdLogger.debug(TAG, StringDecoder.decode(""));
                    AdLoader cacheLoader = AdManager.getSetStore().getLoader(originalAdLoadController.getEffectiveSlotId());//判断是否存在广告位对应的请求实例缓存
                    if (cacheLoader != null) {
                        adLoader = cacheLoader;
                        AdLogger.debug(TAG, StringDecoder.decode(""));
                    } else {
                        AdLogger.debug(TAG, StringDecoder.decode(""));
                        adLoader = null;
                    }
                }
                if (adLoader == null) {
                    return;
                }

                AdLogger.info(StringDecoder.decode("") + defaultSlotId, StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm());
                AdLoadController clone = AdLoadController.copy(originalAdLoadController);
                AdRequestSession session = new AdRequestSession();
                session.setPositionId(adLoader.getPositionId());
                session.setSourceType(adLoader.getSource().getSourceType());
                session.setEcpm(adLoader.getEcpm());
                session.setSessionId(adLoader.getStatInfo().getSessionId());
                session.setExtraInfo(adLoader.getExtraInfo());
                AdLogger.debug(TAG, StringDecoder.decode("") + adLoader.getEcpm());
                clone.setStrategy(session);
            } else {
                AdLogger.debug(TAG, StringDecoder.decode(""));
            }
        }

    }

    /**
     * 预加载任务
     */
    public void preloadTask(final BaseAdSlot slot) {
        doPreload(slot, true);
    }

    /**
     * 预加载核心处理
     */
    public void doPreload(final BaseAdSlot adSlot, boolean isPreload) {

        if (adSlot == null) {
            AdLogger.warn(TAG, StringDecoder.decode(""));
            return;
        }

        String adPosId = adSlot.getAdSource();
        String loadId = adSlot.adUnitId;
        if (isPreload) {//判断是否为预加载请求
            AdLogger.info(StringDecoder.decode("") + loadId, adSlot.logPrefix + StringDecoder.decode(""));
            PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adPosId);
            if (positionConfig != null) {//判断本地获取到的预加载配置是否为空
                boolean cacheEmptyAutoPush = positionConfig.isCacheEmptyAutoPush();//判断预加载策略
                if (!cacheEmptyAutoPush) {//未开启缓存为空时自动预加载
                    AdLogger.info(StringDecoder.decode("") + loadId, adSlot.logPrefix + StringDecoder.decode(""));
                    return;
                }
                AdLogger.info(StringDecoder.decode("") + loadId, adSlot.logPrefix + StringDecoder.decode(""));
                boolean isChainValid = adSlot.isChainValid();
                if (!isChainValid) {
                    AdLogger.info(StringDecoder.decode("") + loadId, adSlot.logPrefix + StringDecoder.decode(""));
                    return;
                }
            } else {
                AdLogger.info(StringDecoder.decode("") + loadId, adSlot.logPrefix + StringDecoder.decode(""));
            }
        } else {
            AdLogger.info(StringDecoder.decode("") + loadId, adSlot.logPrefix + StringDecoder.decode(""));
        }

        if (isLoading(loadId)) {//判断正在预加载的广告位是否包含有请求的广告位
            AdLogger.info(StringDecoder.decode("") + loadId, adSlot.logPrefix + StringDecoder.decode(""));
        } else {
            addLoading(loadId);//添加正在加载的加载的广告位id
            AdLogger.info(StringDecoder.decode("") + loadId, StringDecoder.decode("") + adSlot.logPrefix + StringDecoder.decode(""));
            AdLoadController adConfig = adSlot.getAdConfig();
            AdLoadController adLoadController = AdLoadController.copy(adConfig);//复制Controller
            adLoadController.setupAdCallback(new AdCallback2() {
                @Override
                public void onAdLoaded() {


                    super.onAdLoaded();
                    removeLoading(loadId);//移除正在加载的广告位id

                }

                @Override
                public void onAdFailed(String msg) {


                    super.onAdFailed(msg);
                    removeLoading(loadId);//移除正在加载的广告位id

                }
            });

            if (adConfig.isBit8Set()) {
                if (isPreload) {
                    adLoadController.markRequestDone();
                } else {
                    adLoadController.markSkipWait();
                }
            } else {
                if (isPreload) {
                    adLoadController.initBuffers512();
                } else {
                    adLoadController.resetState();
                }
            }

        }

    }

    /**
     * 检查预加载状态
     */
    private void checkPreloadStart(boolean isForce) {


        if (isForce && pendingConfigs.isEmpty()) startPreload();
        else if (!isForce) AdLogger.debug(TAG, StringDecoder.decode(""));
        else AdLogger.debug(TAG, StringDecoder.decode(""));
    }

    // ========== 工具方法 ==========
    private void addLoading(String id) {


        lock.writeLock().lock();
        try {
            loadingIds.add(id);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void removeLoading(String id) {


        lock.writeLock().lock();
        try {
            loadingIds.remove(id);
        } finally {
            lock.writeLock().unlock();
        }

    }

    /**
     * 判断是否正在加载
     */
    private boolean isLoading(String id) {

        lock.readLock().lock();
        try {
            return loadingIds.contains(id);
        } finally {
            lock.readLock().unlock();
        }

    }

    /**
     * 启动预加载机制
     */
    public void start() {
        startPreload();
    }

    /**
     * 是否正在拉取
     */
    public boolean isFetching() {
        return fetching.get();
    }

    /**
     * 是否启动预加载
     */
    public boolean isStarted() {
        return started.get();
    }

    /**
     * 刷新配置（以强制模式重新拉取）
     */
    public void refreshConfig() {
        fetchPreloadConfig(true);
    }

    /**
     * 执行一次清理
     */
    public void clean() {


        if (cleaning.compareAndSet(false, true)) {
            AdLogger.info(TAG, StringDecoder.decode(""));
            BottomAdPoolManager.getInstance().refreshPool();
        }
    }

}
