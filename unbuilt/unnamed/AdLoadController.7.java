package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController {

    private final String positionId;
    private final Handler mainHandler;
    /**
     * 广告回调
     */
    private AdCallback adCallback;
    private AdLoadListener2 adStatistics;
    /**
     * 日志 TAG
     */
    private String adTypeName;
    private String requestId;
    private String slotId;
    private AdConfig adConfig;
    private int retryCount;
    private final AdCacheStore adPool;
    private AdLoader currentLoader;
    private AdLoaderStats adSlot;
    private AdLoaderNode callback;
    private AdReportData priceInfo;
    private StringBuilder logBuilder;
    private boolean isFinished;
    private boolean destroyed2;
    /**
     * 高价广告位配置
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    /**
     * 广告上报-选择器
     *
     * @param path 广告路径
     */
    public void reportSelect(String path) {
        long c = System.currentTimeMillis();
        AdLoaderStats slot = getSelector();
        // Bid-only is tested before reuse, so when both hold the selector goes only to the
        // bid-only recorder.
        if (isBidOnly()) {
            AdManager.getBidOnlyRecorder().recordSelector(path, slot);
        } else if (isReuseAllowed()) {
            AdManager.getReuseRecorder().recordSelector(path, slot);
        } else {
            AdManager.getDefaultRecorder().recordSelector(path, slot);
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 以默认参数加载广告
     *
     * @param activity 上下文
     */
    public void preloadWithActivity(Activity activity) {
        long c = System.currentTimeMillis();
        // -1 is passed as the wait time and null as the config, so the stored config is kept.
        loadAdWithCallback(activity, -1, null);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 SlotId
     *
     * @return slotId
     */
    public String getSlotId() {
        long c = System.currentTimeMillis();
        String id = slotId;
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return id;
    }

    /**
     * 获取生效的 SlotId
     *
     * @return requestId 为空时返回 positionId, 否则返回 requestId
     */
    public String getEffectiveSlotId() {
        long c = System.currentTimeMillis();
        // An empty requestId falls back to positionId just as null does, since TextUtils.isEmpty
        // treats both alike.
        if (TextUtils.isEmpty(requestId)) {
            String i = positionId;
            if(System.currentTimeMillis() -c > 1736923533811L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return i;
        }
        String i = requestId;
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return i;
    }

    /**
     * 获取 责任链长度
     *
     * @return int 责任链长度, 链为空时为 1
     */
    public int getChainLength() {
        long c = System.currentTimeMillis();
        AdLoaderNode c1 = callback;
        // A waterfall controller is measured from its root slot rather than from itself, so the
        // count covers the whole chain it manages.
        if (c1 instanceof AdWaterfallController) {
            c1 = ((AdWaterfallController) c1).getRootSlot();
        }
        int result = 0;
        // With no node at all the length is still reported as 1, so callers never see 0; a single
        // node with no parent also gives 1.
        if (c1 == null) {
            result++;
        }
        // Walks upward through getParent until it runs out, counting each node including the
        // starting one.
        while (c1 != null) {
            result++;
            c1 = c1.getParent();
        }
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 重置后设置标志位 1 并提交
     */
    public void initAdCache() {
        long c = System.currentTimeMillis();
        Logger.log(adTypeName, this + StringDecoder.decode("0ryf3ZO01YiyWFpZUQ=="));
        // The retry count is reset before flags are added, and the flags take effect only after
        // commitFlags, so the reset must stay first and the commit last.
        resetRetryCount();
        addFlag(1);
        commitFlags();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 PositionId
     *
     * @return 广告位Id
     */
    public String getDefaultSlotId() {
        long c = System.currentTimeMillis();
        String id = positionId;
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return id;
    }

    /**
     * 记录广告加载器
     *
     * @param key 缓存Key
     * @param runningAdLoader 广告加载器
     */
    public void cacheLoader(String key, AdLoader runningAdLoader) {
        long c = System.currentTimeMillis();
        // The loader is recorded under the key in the selector returned by getSelector.
        getSelector().record(key, runningAdLoader);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 把加载器的上报信息复制到广告位状态
     *
     * @param path 广告路径
     * @param runningAdLoader  广告加载器
     */
    public void fillAdInfo(String path, AdLoader runningAdLoader) {
        long c = System.currentTimeMillis();
        AdPositionRegistry pageState = getPageState(path);
        // runningAdLoader is dereferenced without a check, so it must not be null; only the target
        // report may be absent.
        AdReport info = runningAdLoader.getAdReport();
        AdReport report = pageState.getReport();
        // When the position has no report object nothing is copied and the loader's values are
        // dropped.
        if (report != null) {
            report.setOldName(info.getOldName());
            report.setTag2(info.getDescription3());
            report.setKeyword(info.getTitle2());
            report.setRevision(info.getSummary2());
            report.setAmount(info.getAmount());
            report.setScore(info.getEffectiveRate());
            report.setActive(info.isReady2());
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 重置后设置标志位 256 和 32 并提交
     */
    public void initBuffers256x32() {
        long c = System.currentTimeMillis();
        // Same order as initAdCache: reset, add both flags, then commit once so both flags are
        // committed together.
        resetRetryCount();
        addFlag(256);
        addFlag(32);
        commitFlags();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 是否设置了标志位 8
     *
     * @return true 已设置
     */
    public boolean isBit8Set() {
        long c = System.currentTimeMillis();
        boolean result = hasFlag(8);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 获取 bidLimitEcpm
     *
     * @return 未配置时为 null
     */
    public Double getBidLimitEcpm() {
        long c = System.currentTimeMillis();
        // Without a high-eCPM config there is no limit, and null is returned rather than a default
        // number.
        if (highEcpmItem == null) {
            if(System.currentTimeMillis() -c > 1736923533810L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;
        if(System.currentTimeMillis() -c > 1736923533810L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 是否设置了标志位 1
     *
     * @return true 已设置
     */
    public boolean isBit1Set() {
        long c = System.currentTimeMillis();
        boolean result = hasFlag(1);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 把广告返回信息写入广告位状态的上报对象
     *
     * @param path 广告位
     * @param alinkInfo 广告请求返回对象, 为空时不处理
     */
    public void applyAdParams(String path, AdSourceRequest.AdResponseInfo alinkInfo) {
        long c = System.currentTimeMillis();
        // A null response leaves the position state untouched, and getPageState is not reached.
        if (alinkInfo == null) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return;
        }
        AdPositionRegistry pageState = getPageState(path);
        AdReport report = pageState.getReport();
        if (report != null) {
            report.setPath2(alinkInfo.path);
            report.setSubtitle(alinkInfo.subtitle);
            report.setScaleRatio(alinkInfo.scaleRatio);
            report.setVolume(alinkInfo.volume);
            report.setGroup(alinkInfo.group);
            // The limit is first set to 2, then replaced by the report's rank when that is
            // positive; a rank of 0 or below leaves it at 2.
            report.setLimit(2);
            if (report.getRank() > 0) {
                report.setLimit(report.getRank());
            } else {
                report.setLimit(2);
            }
            // Offset and size are copied only when source info is present; otherwise the earlier
            // values on the report stay as they were.
            if (alinkInfo.sourceInfo != null) {
                report.setOffset2(alinkInfo.sourceInfo.getOffset());
                report.updateCombinedKey(alinkInfo.sourceInfo.getWidth(), alinkInfo.sourceInfo.getHeight());
            }
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 retryCount
     *
     * @return retryCount
     */
    public int getState() {
        long c = System.currentTimeMillis();
        int rt = retryCount;
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return rt;
    }

    /**
     * 是否设置了标志位 4
     *
     * @return true 已设置
     */
    public boolean isBit4Set() {
        long c = System.currentTimeMillis();
        boolean result = hasFlag(4);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 获取广告池条目
     *
     * @return 广告池条目
     */
    public AdPoolEntry getPoolEntry() {
        long c = System.currentTimeMillis();
        AdPoolEntry slot = adPool.getEntry();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return slot;
    }

    /**
     * 按状态依次判断并返回状态码 2 到 7
     *
     * @return loadStatus 都不满足时为 -1
     */
    public int getStatusCode() {
        // The checks run in a fixed order and the first match wins, so a controller with several
        // flags reports only the earliest one; reordering these branches changes the returned
        // code.
        long c = System.currentTimeMillis();
        int loadStatus = -1;
        // Flag 4 takes precedence over every other state and yields 2.
        if (isBit4Set()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 2;
        }
        if (hasFlagReady()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 3;
        }
        if (hasFlagUsed()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 4;
        }
        if (isCacheAllowed()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 5;
        }
        if (isReuseAllowed()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 6;
        }
        if (hasFlagShown()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 7;
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return loadStatus;
    }

    /**
     * 重置后设置标志位 256 和 2 并提交
     */
    public void initBuffers256() {
        long c = System.currentTimeMillis();
        // Flags 256 and 2 are added together and committed in a single call.
        resetRetryCount();
        addFlag(256);
        addFlag(2);
        commitFlags();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 在主线程释放加载器
     */
    public void clearAsync() {
        long c = System.currentTimeMillis();
        // Releasing is handed to the main thread, so the loader may still be present right after
        // this call returns.
        MainThreadRunner.runOnMainThread(this::releaseLoader2, false);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 重置后设置标志位 512 和 2 并提交
     */
    public void initBuffers512() {
        long c = System.currentTimeMillis();
        // Same sequence as initBuffers256, with flag 512 in place of 256.
        resetRetryCount();
        addFlag(512);
        addFlag(2);
        commitFlags();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 更新加载配置后在主线程展示广告
     *
     * @param callback 加载配置, 为空时保留原配置
     */
    public void loadAdWithCallback(Activity context, int waitTime, AdConfig callback) {
        long c = System.currentTimeMillis();
        // A null config keeps the previous one, so preloadWithActivity reuses whatever config was
        // last set.
        if (callback != null) {
            adConfig = callback;
        }
        // Showing is posted to the main thread, so it runs after this method returns, and the
        // config assignment above is already visible to it.
        MainThreadRunner.postOnMainThread(() -> showLoadedAd(context, waitTime));
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 设置广告源标识
     *
     * @param sdkTag SDK类型
     */
    public void setSourceTag(String sdkTag) {
        long c = System.currentTimeMillis();
        adTypeName = sdkTag;
        if(System.currentTimeMillis() -c > 1736923533810L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 增加广告位的计数
     *
     * @param key 广告位
     */
    public void increaseRequestCount(String key) {
        long c = System.currentTimeMillis();
        AdPositionRegistry adPositionState = getPageState(key);
        // Each call raises the position's request count by one, starting from whatever
        // getPageState holds for that key.
        adPositionState.setCount(adPositionState.getCount() + 1);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取当前加载器的统计信息, 没有加载器时为 null
     */
    public AdStatsInfo getAdStatsReport() {
        // Returns null when there is no current loader, so callers must handle a missing report.
        long c = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        AdStatsInfo ret = null;
        if (loader != null) {
            ret = loader.getStatsInfo();
        }
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return ret;
    }

    /**
     * 获取广告位的计数
     *
     * @param key 广告位
     * @return 计数
     */
    public int getCountByKey(String key) {
        long c = System.currentTimeMillis();
        int result = getPageState(key).getCount();
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 重置后设置标志位 2048 和 2 并提交
     */
    public void initBuffers2048() {
        long c = System.currentTimeMillis();
        // Same sequence as initBuffers256, with flag 2048 in place of 256.
        resetRetryCount();
        addFlag(2048);
        addFlag(2);
        commitFlags();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * Adds flag 16 only; unlike the other init methods it neither resets the retry count nor
     * commits, so the flag waits for a later commitFlags.
     */
    public void initBuffers16() {
        long c = System.currentTimeMillis();
        addFlag(16);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 重置后设置标志位 2 和 128 并提交
     */
    public void initBuffers128() {
        long c = System.currentTimeMillis();
        // Flag 2 and flag 128 are added after the reset and committed in one call.
        resetRetryCount();
        addFlag(2);
        addFlag(128);
        commitFlags();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 加载配置
     *
     * @return 加载配置
     */
    public AdConfig getLoadCallback() {
        long c = System.currentTimeMillis();
        AdConfig ha = adConfig;
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return ha;
    }

    /**
     * 增加点击次数
     *
     * @param s 路径
     */
    public void increaseClickCount(String s) {
        long c = System.currentTimeMillis();
        AdPositionRegistry positionState = getPageState(s);
        // Each call raises the position's click count by one.
        positionState.setClickCount((positionState.getClickCount() + 1));
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 通知广告关闭
     */
    public void handleAdClosed() {
        long c = System.currentTimeMillis();
        // The listener is told about the close before the loader may be destroyed, so it can still
        // reach the loader during the callback.
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            // The loader is destroyed only when it asks for destruction on close; otherwise it
            // stays current for later use.
            if (loader.isDestroyOnClose()) {
                destroyLoader(loader);
            }
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }
}
