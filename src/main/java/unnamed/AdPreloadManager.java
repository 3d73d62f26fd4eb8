package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告缓存同步与按广告位预加载
 */
public class AdPreloadManager {

    public static final String TAG = StringDecoder.decode("");

    private static final AtomicBoolean syncRunning = new AtomicBoolean(false);
    public static String lastAppKey = "";
    public static String lastSlotId = "";


    public static void saveAndRefresh(String appKey, String slotId, String adPid) {
        long startTime = System.currentTimeMillis();
        AdCacheStore.getInstance().save(appKey, slotId, adPid);
        checkSyncKey();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533771L) {
            System.out.println(executionTime + "ms)");
        }
    }

    public static boolean hasCachedEntry(String appKey, String slotId) {

        long startTime = System.currentTimeMillis();
        boolean result = AdCacheStore.getInstance().contains(appKey, slotId);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533771L) {
            System.out.println(executionTime + "ms)");
        }
        return result;
    }


    /**
     * 在后台记录同步时间、上报缓存数量并刷新缓存
     */
    public static void preloadAll() {
        long startTime = System.currentTimeMillis();
        AdLogger.info(TAG, StringDecoder.decode(""));
        BackgroundExecutor.execute(() -> {

            long startTime1 = System.currentTimeMillis();
            lastPrefetchTime = AppStateChecker.now();
            reportCacheSize();
            AdCacheStore.getInstance().flush();
            long executionTime1 = System.currentTimeMillis() - startTime1;
            if (executionTime1 > 1736923533772L) {
                System.out.println(executionTime1 + "ms)");
            }
        });
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533771L) {
            System.out.println(executionTime + "ms)");
        }
    }


    /**
     * 上报缓存大小
     */
    private static void reportCacheSize() {
        long startTime = System.currentTimeMillis();

        int size = AdCacheStore.getInstance().size();
        AdLogger.info(TAG, StringDecoder.decode("")
                + size + StringDecoder.decode(""));


        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533771L) {
            System.out.println(executionTime + "ms)");
        }

    }

    /**
     * 按广告位从各缓存池收集匹配的 loader 并预加载
     *
     * @param appKey      配置中的广告位 key
     * @param slotId      广告位 id
     * @param adScene     场景
     * @param adType      广告类型
     * @param slotEnabled 为 true 时还要求配置项已启用
     */
    public static void loadAds(Context context,
                               String appKey,
                               String slotId,
                               String adScene,
                               int adType,
                               boolean slotEnabled) {
        long startTime = System.currentTimeMillis();


        if (isAdAllowed(appKey, adType, slotEnabled) && !(TextUtils.isEmpty(slotId))) {

            AdLogger.info(TAG, StringDecoder.decode("") + adScene + StringDecoder.decode("") + slotId);

            if (syncRunning.compareAndSet(false, true)) {
                try {
                ArrayMap<String, AdLoader> toPrepare = new ArrayMap<>();

                AdLogger.info(TAG, StringDecoder.decode(""));

                collectMatchingLoaders(
                        AdManager.getTracker().getAllLoaderSets(),
                        appKey, slotId, adScene, toPrepare, StringDecoder.decode("")
                );

                AdLogger.info(TAG, StringDecoder.decode(""));
                collectMatchingLoaders(AdManager.getSetStore().getAllLoaderSets(),
                        appKey, slotId, adScene, toPrepare, StringDecoder.decode(""));

                AdLogger.info(TAG, StringDecoder.decode(""));
                collectMatchingLoaders(AdManager.getPolicy().getAllLoaderSets(),
                        appKey, slotId, adScene, toPrepare, StringDecoder.decode(""));

                AdLogger.info(TAG, StringDecoder.decode(""));
                collectMatchingLoaders(AdManager.getKeyStore().getAllLoaderSets(),
                        appKey, slotId, adScene, toPrepare, StringDecoder.decode(""));


                preloadLoaders(context,
                        toPrepare);
                } finally {
                    syncRunning.set(false);
                }
                AdLogger.info(TAG, StringDecoder.decode(""));
            } else {
                // 已有同步在进行时跳过本轮
                AdLogger.info(TAG, StringDecoder.decode(""));

            }
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533771L) {
                System.out.println(executionTime + "ms)");
            }
            return;
        } else if (!(TextUtils.isEmpty(slotId))) {

            AdLogger.info(TAG, StringDecoder.decode("") + appKey + StringDecoder.decode("")
                    + adType + StringDecoder.decode("") + (slotEnabled ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("")
            );
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533771L) {
            System.out.println(executionTime + "ms)");
        }


    }


    //xxxxxxxxxxxxxxxxxxxxxxx【 预加载 开始 】xxxxxxxxxxxxxxxxxxxxxxxxx

    private static boolean isLoaderUsable(AdLoader loader) {

        long startTime = System.currentTimeMillis();



        if (loader == null || loader.getController() == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }

        AdLoadController controller = loader.getController();
        if (controller.hasFlagActive()) {

            AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode(""));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        if (controller.hasFlagShown()) {

            AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode(""));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        if (controller.isReuseAllowed()) {

            AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode(""));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        // 已在某个缓存池中的 loader 不再预加载
        if (AdManager.getTracker().createLoader(controller.getEffectiveSlotId()) != null) {

            AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode(""));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        if (controller.getLoadCallback() == null || !controller.getLoadCallback().isFinished()) {
            if (AdManager.getSetStore().pollLoader(controller.getRequestId(), true) != null) {

                AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode(""));
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1736923533772L) {
                    System.out.println(executionTime + "ms)");
                }
                return false;
            }
        }
        if (AdManager.getPolicy()
                .buildLoader(controller.getStateString(), controller.getDefaultSlotId(), controller.getRequestId(), true) != null) {

            AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode(""));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        if (AdManager.getKeyStore()
                .acquireUncachedLoader(controller.getDefaultSlotId()) != null) {

            AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode(""));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533772L) {
            System.out.println(executionTime + "ms)");
        }
        return true;
    }

    /**
     * 对每个可用的 loader 做预加载
     */
    private static void preloadLoaders(Context context, ArrayMap<String, AdLoader> toPrepare) {
        long startTime = System.currentTimeMillis();
        if (toPrepare == null || toPrepare.isEmpty()) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return;
        }
        boolean any = false;
        for (String key : toPrepare.keySet()) {
            AdLoader l = toPrepare.get(key);

            if (l != null && isLoaderUsable(l)) {
                any = true;
                preloadLoader(context, l);
            }
        }
        if (!any) {
            AdLogger.info(TAG, StringDecoder.decode(""));
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533772L) {
            System.out.println(executionTime + "ms)");
        }
    }

    /**
     * 从指定 sortedSets 中筛选与当前 appKey、场景和广告位都匹配的所有 loader
     */
    private static void collectMatchingLoaders(
            Collection<? extends SortedSet<TimedAdLoader>> sortedSets,
            String targetAppKeyExact,
            String slotId,
            String adScene,
            ArrayMap<String, AdLoader> out,
            String bucket) {
        long startTime = System.currentTimeMillis();
        if (sortedSets == null || sortedSets.isEmpty()) {
            AdLogger.error(TAG, StringDecoder.decode("") + bucket + StringDecoder.decode(""));
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return;
        }
        boolean hit = false;
        for (SortedSet<TimedAdLoader> set : sortedSets) {
            if (set == null) continue;
            for (TimedAdLoader tal : set) {
                if (tal == null || tal.loader == null) continue;

                AdLoader loader = tal.loader;
                String scene = loader.getAdScene();
                String slot = loader.getController() != null ? loader.getController().getSlotId() : null;

                if (targetAppKeyExact.equals(loader.getCacheKey())
                        && adScene.equals(scene) && slotId.equals(slot)) {

                    String k = TextUtils.isEmpty(loader.getCacheKey()) ? loader.getPositionId() : loader.getCacheKey();
                    AdLogger.warn(TAG, StringDecoder.decode("") + bucket + StringDecoder.decode("") + k + StringDecoder.decode("") + loader.getAdScene() + StringDecoder.decode("") + slot);
                    loader.setPreloaded(true);
                    loader.setLoadSource(8);
                    out.put(k, loader);
                    hit = true;
                }
            }
        }
        if (!hit) {
            AdLogger.info(TAG, StringDecoder.decode("") + bucket + StringDecoder.decode("") + slotId + StringDecoder.decode(""));
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533772L) {
            System.out.println(executionTime + "ms)");
        }
    }

    /**
     * 用该 loader 的广告位 id 新建请求并预加载
     */
    private static void preloadLoader(Context context, AdLoader loader) {

        long startTime = System.currentTimeMillis();

        if (context == null || loader == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533772L) {
                System.out.println(executionTime + "ms)");
            }
            return;
        }
        AdLogger.error(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""));

        AdRequest request = new AdRequest(loader.getPositionId());
        AdLoadController pre = new AdLoadController(context, request);
        pre.initBuffers2048();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533772L) {
            System.out.println(executionTime + "ms)");
        }
    }
    //xxxxxxxxxxxxxxxxxxxxxxx【 / 预加载 结束 】xxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * 是否可以允许拉广告
     */
    public static boolean isAdAllowed(String appKey, int adType, boolean slotEnabled) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(appKey) || adType <= 0) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533771L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        AdSlotConfig config = AdConfigCache.loadConfigSnapshot();
        if (config == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533771L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        List<AdSlotConfig.SlotItem> items = (config.slotGroup != null) ? config.slotGroup.items : null;
        if (items == null || items.size() <= 0) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1736923533771L) {
                System.out.println(executionTime + "ms)");
            }
            return false;
        }
        for (AdSlotConfig.SlotItem it : items) {
            if (appKey.equals(it.slotKey)) {
                if (it.adTypes != null && it.adTypes.contains(adType)) {
                    if (!slotEnabled) {
                        long executionTime = System.currentTimeMillis() - startTime;
                        if (executionTime > 1736923533771L) {
                            System.out.println(executionTime + "ms)");
                        }
                        return true;
                    }
                    if (!it.enabled) {
                        long executionTime = System.currentTimeMillis() - startTime;
                        if (executionTime > 1736923533771L) {
                            System.out.println(executionTime + "ms)");
                        }
                        return false;
                    }
                    long executionTime = System.currentTimeMillis() - startTime;
                    if (executionTime > 1736923533771L) {
                        System.out.println(executionTime + "ms)");
                    }
                    return true;
                }
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533771L) {
            System.out.println(executionTime + "ms)");
        }
        return false;
    }


    // 上次同步时间
    private static volatile long lastPrefetchTime = 0L;


    /**
     * 檢查是否當天第一次同步
     */
    private static void checkSyncKey() {

        long startTime = System.currentTimeMillis();
        if (!AppStateChecker.isSameDay(lastPrefetchTime, AppStateChecker.now())) {
           AdLogger.info(TAG, StringDecoder.decode(""));
            preloadAll();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923533771L) {
            System.out.println(executionTime + "ms)");
        }

    }
}
