package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 启动加载调度器
 *
 * <p>请求广告位配置，等待配置回调或 5 秒超时后继续加载流程，
 * 并上报各 loader 的最高出价。
 */
public class AdLoadScheduler2 implements AdLoadTask, AdConfigListener {

    /** 等待 config 响应的最大延迟 */
    public static final int POST_DELAY_MS = 5_000;


    private final AdLoadContext context;


    private final AtomicBoolean running;


    private final AdLoadController session;


    private volatile boolean delayPassed;

    private volatile boolean adLoaded;


    private final Runnable delayedStep;


    private final String logTag;


    private String logPrefix;

    private long requestUptime;

    public AdLoadScheduler2(AdLoadContext context) {
        this.context = context;
        this.logTag = context.slotTag;
        this.session = context.adConfig;
        this.running = new AtomicBoolean(false);
        this.delayPassed = false;
        this.delayedStep = this::onDelayElapsed;
    }

    /**
     * 延迟时间到达，执行兜底流程
     */
    private void onDelayElapsed() {
        long st = System.currentTimeMillis();
        scheduleRetry(500, StringDecoder.decode(""));
        delayPassed = true;
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    /**
     * 上报最高竞价分数
     *
     * @param bestPrice     最高出价
     * @param bestKey       最高出价平台标识
     * @param slotId        广告位ID
     */
    private void reportScore(double bestPrice, String bestKey, String slotId) {
        long st = System.currentTimeMillis();
        new AdLoadController.AdFacade(session).updateRate(bestPrice, bestKey, slotId);
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    /**
     * 启动广告会话
     * <p>
     * 标记 sessionActive 并开始加载。
     */
    private void startSession() {
        long st = System.currentTimeMillis();
        context.sessionActive = true;
        AdLogger.w(logTag, logPrefix + StringDecoder.decode(""));
        startLoad();
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    /**
     * 检查是否已收到有效的广告位配置
     *
     * @return true 已收到有效配置
     */
    private boolean isAdLoaded() {
        long st = System.currentTimeMillis();
        boolean hit = adLoaded;
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
        return hit;
    }

    /**
     * 将对象转换为JSON字符串
     * <p>
     * 仅在日志开启时序列化。
     *
     * @param map 待序列化对象
     * @return JSON字符串，null 或日志关闭时返回空串
     */
    private String toJson(Map<?, ?> map) {
        long st = System.currentTimeMillis();
        if (map == null || !AdLogger.isEnabled()) {
            long ed = System.currentTimeMillis() - st;
            if(ed > 1736923533717L) {
                System.out.println(ed + "ms)");
            }
            return "";
        }
        String rs = JSON.toJSONString(map);
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
        return rs;
    }

    /**
     * 收集所有 loader 的竞价分数
     * <p>
     * 仅统计已就绪或已失败的 loader；未竞价且不允许兜底的记为 -1。
     * 同时找出最高出价用于上报。
     *
     * @return 平台标识 → 最高出价 映射
     */
    private Map<String, Double> collectLoaderScores() {
        long st = System.currentTimeMillis();
        Map<String, Double> scores = new HashMap<>();
        AdLoader cursor = context.head;
        String bestKey = StringDecoder.decode("");
        double maxPrice = 0;

        while (cursor != null) {
            if (cursor.isReady() || cursor.hasFailed()) {
                String platform = cursor.getConfig().getKey();
                double price = cursor.isBidding() || cursor.fallbackAllowed ? cursor.getPrice() : -1;

                if (!scores.containsKey(platform)) {
                    scores.put(platform, price);
                } else {
                    Double existing = scores.get(platform);
                    if (existing == null) existing = -1.0;
                    if (price > existing) {
                        scores.put(platform, price);
                    }
                }

                if (price > maxPrice) {
                    maxPrice = price;
                    bestKey = platform;
                }
            }
            cursor = cursor.next();
        }

        reportScore(maxPrice, bestKey, context.slotId);
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
        return scores;
    }

    /**
     * 设置上下文的状态标记
     */
    private void resetContextFlags() {
        long st = System.currentTimeMillis();
        context.flagsReset = true;
        context.configReady = true;
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533716L) {
            System.out.println(ed + "ms)");
        }
    }


    public void reportLoadResults(Map<String, Double> scores, AdConfigListener delayed) {
        long st = System.currentTimeMillis();
        if (AppInitializer.isDebugBuild()) {
            AdLogger.d(logTag, logPrefix + StringDecoder.decode("") + toJson(scores));
        }
        AdRequest2 request = AdRequest2.builder()
                .withPlacementKey(context.placementKey)
                .withAdSource(context.adSource)
                .withSlotId(context.slotId)
                .withMaxRetry(context.getMaxRetry())
                .withRevision(context.adConfig.getStatusCode())
                .withScale(context.adConfig.getPriceEcpm())
                .withAttempt(1)
                .withScores(scores)
                .withElapsed(delayed)
                .build();

        requestUptime = SystemClock.uptimeMillis();
        AdPositionConfigManager.getInstance(context.context).requestAdPosition(request);
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }


    // ============ AdConfigListener ============

    @Override
    public void loadForConfig(PositionConfigBean config) {
        long st = System.currentTimeMillis();
        AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));

        context.handler.removeCallbacks(delayedStep);

        if (delayPassed) {
            AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));
            long ed = System.currentTimeMillis() - st;
            if(ed > 1736923533717L) {
                System.out.println(ed + "ms)");
            }
            return;
        }

        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));
            scheduleRetry(-500, StringDecoder.decode(""));
            long ed = System.currentTimeMillis() - st;
            if(ed > 1736923533717L) {
                System.out.println(ed + "ms)");
            }
            return;
        }

        if (!(context.fallbackNode instanceof AdFallbackNode)) {
            AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));
            scheduleRetry(-500, StringDecoder.decode(""));
            long ed = System.currentTimeMillis() - st;
            if(ed > 1736923533717L) {
                System.out.println(ed + "ms)");
            }
            return;
        }

        AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));
        adLoaded = true;
        long latency = SystemClock.uptimeMillis() - requestUptime;
        AdFallbackNode fallback = context.fallbackNode;
        fallback.recordLatency(latency);
        fallback.setConfig(config);
        finishLoad();
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    // ============ AdLoadTask ============

    @Override
    public Runnable getStartTask() {
        long st = System.currentTimeMillis();
        Runnable runnable = this::startSession;
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533716L) {
            System.out.println(ed + "ms)");
        }
        return runnable;
    }

    @Override
    public boolean canStart() {
        long st = System.currentTimeMillis();
        logPrefix = context.logPrefix;
        // 没有兜底节点时设置状态标记
        if(context.fallbackNode == null) {
            resetContextFlags();
        }
        // 检查是否可以继续执行
        AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));
        if (context.isRunnable()) {
            AdLogger.w(logTag, logPrefix + StringDecoder.decode(""));
            resetContextFlags();
            finishLoad();
            long ed = System.currentTimeMillis() - st;
            if(ed > 1736923533716L) {
                System.out.println(ed + "ms)");
            }
            return false;
        }
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533716L) {
            System.out.println(ed + "ms)");
        }
        return true;
    }


    @Override
    public void updateLoaderState() {
        long st = System.currentTimeMillis();
        AdLoader current = context.getCurrentLoader();
        context.bidSuccess = current != null;
        if (!context.bidSuccess) {
            context.clearLoaders(true);
        }
        context.notifyLoaderReady();
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    @Override
    public void finishLoad() {
        long st = System.currentTimeMillis();
        if(context.fallbackNode != null && isAdLoaded()) {
            AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));
            context.fallbackNode.notifyFinished();
        } else {
            if (!isAdLoaded()) {
                AdLogger.w(logTag, logPrefix + StringDecoder.decode(""));
            } else {
                AdLogger.w(logTag, logPrefix + StringDecoder.decode(""));
            }
            context.bidSuccess = false;
            resetContextFlags();
            if(context.hasNewLoader) {
                context.notifyLoaderReady();
            } else {
                context.notifyFailed();
            }
        }
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    @Override
    public void scheduleRetry(int retryDelayMs, String reason) {
        long st = System.currentTimeMillis();
        AdLogger.d(logTag, logPrefix + StringDecoder.decode("") + retryDelayMs + StringDecoder.decode("") + reason);

        context.handler.removeCallbacks(delayedStep);

        if(delayPassed || session == null || session.isLoading()) {
            long ed = System.currentTimeMillis() - st;
            if(ed > 1736923533717L) {
                System.out.println(ed + "ms)");
            }
            return;
        }
        long endTime = SystemClock.uptimeMillis();

        AdReport report = new AdReport();
        report.setOffset(session.hashCode());
        report.setSlotId(context.slotId);
        report.setDefaultSlot(session.getDefaultSlotId());
        report.setTimestamp2(requestUptime);
        report.setLastSeen(endTime);
        report.setCaption2(StringDecoder.decode(""));
        report.setIndex(retryDelayMs);
        report.setComment(reason);
        report.setSuffix(StringDecoder.decode(""));
        report.setStateBinary(session.getStateBinary());
        report.setLimit(4);
        AdReporter2.reportAdInstall(report);

        finishLoad();

        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    @Override
    public void startLoad() {
        long st = System.currentTimeMillis();
        if (!running.compareAndSet(false, true)) {
            long ed = System.currentTimeMillis() - st;
            if(ed > 1736923533717L) {
                System.out.println(ed + "ms)");
            }
            return;
        }
        // 收集最新的竞价分数
        Map<String, Double> scores = collectLoaderScores();
        new AdLoadController.AdFacade(context.adConfig).reset();
        // 启动定时器
        context.handler.postDelayed(delayedStep, POST_DELAY_MS);
        // 请求广告位配置
        reportLoadResults(scores, this);
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }

    @Override
    public void activate() {
        long st = System.currentTimeMillis();
        if (!context.activated) {
            context.activated = true;
            AdLogger.d(logTag, logPrefix + StringDecoder.decode(""));
            startLoad();
        }
        long ed = System.currentTimeMillis() - st;
        if(ed > 1736923533717L) {
            System.out.println(ed + "ms)");
        }
    }
}
