package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

public class AdPositionLoader {

    public static final class LoadResult {
        public AdLoader loader;
        public boolean handled;
        public String message;
    }

    public static LoadResult loadSingleAd(AdRequestParams params, PositionConfigBean.PositionConfigItem config,
            AdSlotConfig.SourceTypeStats configBean, @Nullable SkipPolicy skipPolicy) {
        long tic = System.currentTimeMillis();
        LoadResult result;
        result = new LoadResult();
        String positionKey = params.positionKey;
        boolean isBidding = params.isBidding;
        Context appContext = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        AdLoadController adRequest = params.adRequest;
        String slotId = adRequest.getDefaultSlotId();
        AdCallback5 callback = adRequest.getCallback2();
        AdContainer loadCallback = adRequest.getLoadCallback();
        AdRequest cacheConfig = params.cacheConfig;
        long timeoutMillis = params.timeoutMillis;
        int posPriority = configBean.priority;
        int expireTime = configBean.expireTime;

        if (skipPolicy != null && skipPolicy.isExcludedPlatform(config)) {
            result.handled = true;
            result.message = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }

            return result;
        }

        Double thirdPartyEcpm = config.getThirdEcpm();
        if (adRequest.hasFlagReady() && adRequest.getPriceEcpm() != null && thirdPartyEcpm != null) {
            if (adRequest.getPriceEcpm() >= thirdPartyEcpm) {
                result.message = StringDecoder.decode(
                        "") + config.getAdId() + StringDecoder.decode("") + thirdPartyEcpm + StringDecoder.decode(
                        "") + adRequest.getPriceEcpm() + StringDecoder.decode(
                        "");

                long elapsed = System.currentTimeMillis() - tic;
                if (elapsed > 1736923533705L) {
                    System.out.println(elapsed + "ms)");
                }
                return result;
            }
        }

        AdLoader loader = createLoader(positionKey, appContext, config, callback, loadCallback, cacheConfig,
                timeoutMillis, slotId, adRequest, posPriority);
        if (loader == null) {
            result.message = StringDecoder.decode("") + config.getAdPlatform();
            AdLogger.logError(null, result.message);

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        loader.bindConfig(positionConfig);

        if (isBidding && !loader.isAvailable()) {
            loader.setUsable(false);
            AdReporter2.sendAdRequestLog(loader.getRecord(), 508, StringDecoder.decode(""));
            result.message = StringDecoder.decode("") + config.getAdPlatform();
            AdLogger.logError(null, result.message);

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        AdLogger.log(StringDecoder.decode(
                ""), StringDecoder.decode(
                ""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                ""));
        AdLogger.log(StringDecoder.decode(
                ""), config.getAdId());

        AdSkipChecker skipChecker = new AdSkipChecker();
        if (skipChecker.isRestrictedPlatform(config)) {
            AdReporter2.reportAdStatus(loader.getRecord(), 1);
            AdLogger.log(StringDecoder.decode(
                    ""), StringDecoder.decode(
                            ""));
            AdLogger.log(StringDecoder.decode(
                    ""), StringDecoder.decode(
                            ""));
            result.message = StringDecoder.decode("");

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }
        if (skipChecker.isExcludedPlatform(config)) {
            AdReporter2.reportAdStatus(loader.getRecord(), 2);
            AdLogger.log(StringDecoder.decode(
                    ""), StringDecoder.decode(
                            ""));
            AdLogger.log(StringDecoder.decode(
                    ""), StringDecoder.decode(
                            ""));
            result.message = StringDecoder.decode("");

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }
        if (skipChecker.shouldSkip(config)) {
            AdReporter2.reportAdStatus(loader.getRecord(), 3);
            AdLogger.log(StringDecoder.decode(
                    ""), StringDecoder.decode(
                            ""));
            AdLogger.log(StringDecoder.decode(
                    ""), StringDecoder.decode(
                            ""));
            result.message = StringDecoder.decode("");

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        loader.setLimited(false);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                ""));
        String countKey = config.getRecordShowCountKey();
        if (countKey == null) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    ""));
        } else {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    "") + countKey);

            int maxEcpm = (int) positionConfig.getEcpmLimit();

            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    "") + maxEcpm);
            if (maxEcpm == Integer.MAX_VALUE) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        ""));
            } else {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        ""));

                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        "") + thirdPartyEcpm);
                if (thirdPartyEcpm != null) {
                    if (thirdPartyEcpm >= maxEcpm) {

                        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                                ""));

                        int requestLimit = config.getMaxShowCount();

                        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                                "") + requestLimit);
                        int requestCount = AdCounter.getInstance().getCount(countKey);
                        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                                "") + requestCount);
                        loader.setLimited(true);
                        if (requestCount >= requestLimit) {
                            // 元素过多，不发起请求
                            AdReporter2.reportAdStatus(loader.getRecord(), 4);

                            AdLogger.log(StringDecoder.decode(
                                    ""), StringDecoder.decode(
                                            ""));
                            AdLogger.log(StringDecoder.decode(
                                    ""), StringDecoder.decode(
                                            ""));
                            AdLogger.log(StringDecoder.decode(
                                    ""), StringDecoder.decode(
                                            ""));
                            AdLogger.log(StringDecoder.decode(
                                    ""), StringDecoder.decode(
                                            ""));

                            result.message = StringDecoder.decode("");
                            long elapsed = System.currentTimeMillis() - tic;
                            if (elapsed > 1736923533705L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return result;
                        }
                    } else {
                        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                                ""));
                        AdLogger.log(StringDecoder.decode(
                                ""), StringDecoder.decode(
                                        ""));

                    }
                } else {
                    AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                            ""));
                }
            }
        }

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                ""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                ""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                ""));

        loader.getRecord().setExpireTime(expireTime);

        result.loader = loader;

        long elapsed = System.currentTimeMillis() - tic;
        if (elapsed > 1736923533705L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static final class AdRequestParams {
        public String positionKey;
        public boolean isBidding;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdLoadController adRequest;
        public String requestTag;
        public AdRequest cacheConfig;
        public long timeoutMillis;
    }

    private static AdLoadTask createAdStrategy(AdLoadContext loadStrategy, boolean isAutoStrategy,
            boolean isBidConfigStrategy) {
        long tic = System.currentTimeMillis();
        AdLoadTask adLoadTask = null;
        if (isAutoStrategy) {
            // 自动轮询策略
            adLoadTask = new ImmediateAdLoadTask(loadStrategy);
        } else if (isBidConfigStrategy) {
            adLoadTask = new AdLoadScheduler2(loadStrategy);
        } else {
            // 按序加载策略
            adLoadTask = new DefaultAdLoadTask(loadStrategy);
        }

        long elapsed = System.currentTimeMillis() - tic;
        if (elapsed > 1736923533705L) {
            System.out.println(elapsed + "ms)");
        }
        return adLoadTask;
    }

    private static AdLoader createLoader(String positionKey, Context appContext,
            PositionConfigBean.PositionConfigItem config, AdCallback5 callback, AdContainer loadCallback,
            AdRequest cacheConfig, long timeoutMillis, String slotId, AdLoadController adRequest, int posPriority) {
        long tic = System.currentTimeMillis();
        String platform = config.getAdPlatform();

        AdConfig2 adSlot = AdSdkManager.getInstance().getAdapter(platform);
        if (adSlot == null) {
            String msg = StringDecoder.decode("") + platform;
            AdLogger.logError(null, msg);
            UnsupportedAdPlatform adAdapter = new UnsupportedAdPlatform(platform);
            FallbackAdLoader loader = new FallbackAdLoader(appContext, adAdapter, config, callback, loadCallback, slotId);
            AdReporter2.sendAdRequestLog(loader.getRecord(), 501, StringDecoder.decode(""));

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }
        AdLoader loader = createLoaderForPlatform(appContext, adSlot, config, callback, loadCallback, slotId);
        loader.setRequest(cacheConfig);
        loader.setTimeoutMillis(timeoutMillis);
        loader.attach(adRequest, positionKey);
        loader.setPositionKey(positionKey);
        loader.setPriority(posPriority);

        loader.getRecord().setPositionKey(positionKey);
        if (loader instanceof FallbackAdLoader) {
            // 走到了兜底方案，日志
            AdReporter2.sendAdRequestLog(loader.getRecord(), 502, StringDecoder.decode(""));

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - tic;
        if (elapsed > 1736923533705L) {
            System.out.println(elapsed + "ms)");
        }
        return loader;
    }

    // 依次尝试各个工厂创建加载器，都没有时使用兜底加载器
    public static AdLoader createLoaderForPlatform(Context appContext, AdConfig2 adSlot,
            PositionConfigBean.PositionConfigItem config, AdCallback6 callback, AdContainer loadCallback,
            String slotId) {
        long tic = System.currentTimeMillis();
        AdLoader loader = PlatformLoaderFactory.create(appContext, adSlot, config, callback, loadCallback, slotId);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return loader;
        }
        AdLoader customLoader = CustomLoaderFactory.create(appContext, adSlot, config, callback, loadCallback, slotId);
        if (customLoader != null) {
            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return customLoader;
        }
        FallbackAdLoader fallbackLoader = new FallbackAdLoader(appContext, adSlot, config, callback, loadCallback, slotId);
        long elapsed = System.currentTimeMillis() - tic;
        if (elapsed > 1736923533705L) {
            System.out.println(elapsed + "ms)");
        }
        return fallbackLoader;
    }

    public static final class AdSkipChecker {

        private AdSkipChecker() {
        }

        public boolean shouldSkip(PositionConfigBean.PositionConfigItem config) {
            long tic = System.currentTimeMillis();
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    ""));

            boolean ifShouldSkip = false;

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533704L) {
                System.out.println(elapsed + "ms)");
            }
            return ifShouldSkip;
        }

        public boolean isExcludedPlatform(PositionConfigBean.PositionConfigItem config) {
            long tic = System.currentTimeMillis();
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    ""));

            String platform = config.getAdPlatform();
            config.getAdPositionType();
            if (platform.equals(StringDecoder.decode(""))) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        ""));
                long elapsed = System.currentTimeMillis() - tic;
                if (elapsed > 1736923533704L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else {
                long elapsed = System.currentTimeMillis() - tic;
                if (elapsed > 1736923533704L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
        }

        public boolean isRestrictedPlatform(PositionConfigBean.PositionConfigItem config) {
            long tic = System.currentTimeMillis();
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    ""));

            String platform = config.getAdPlatform();

            if (platform.equals(StringDecoder.decode(""))) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        ""));
                long elapsed = System.currentTimeMillis() - tic;
                if (elapsed > 1736923533704L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            } else {
                long elapsed = System.currentTimeMillis() - tic;
                if (elapsed > 1736923533704L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
        }
    }

    // 根据广告位配置创建竞价加载器和按优先级分层的广告位链
    public static BaseAdSlot loadAdChain(AdRequestParams params) {
        long tic = System.currentTimeMillis();
        String positionKey = params.positionKey;
        boolean isBidding = params.isBidding;
        Context appContext = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        AdLoadController adRequest = params.adRequest;
        String slotId = adRequest.getDefaultSlotId();
        String requestTag = params.requestTag;
        AdCallback5 callback = adRequest.getCallback2();
        AdContainer loadCallback = adRequest.getLoadCallback();
        AdRequest cacheConfig = params.cacheConfig;
        long timeoutMillis = params.timeoutMillis;

        // 自动策略配置
        int autoStrategyType = positionConfig.getAutoStrategyType();
        boolean isAutoStrategy = positionConfig.isAutoStrategy();
        boolean isBidConfigStrategy = positionConfig.isBidStrategy();

        boolean isFromMas = (isBidConfigStrategy && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0) && !positionConfig.isConfigFromCache();

        // 开了配置策略、有竞价配置且不是从缓存中拿的，才算下发的策略
        if (AdLogger.isEnabled()) {
            if (isBidConfigStrategy && !isFromMas) {
                if (positionConfig.isConfigFromCache()) {
                    AdLogger.logDebug(StringDecoder.decode(
                            ""), StringDecoder.decode("") + slotId + StringDecoder.decode(""));
                } else {
                    AdLogger.logDebug(StringDecoder.decode(
                            ""), StringDecoder.decode("") + slotId + StringDecoder.decode(""));
                }
            }
        }

        String autoStrategyId = positionConfig.getAutoStrategyId();

        LoaderTracker tracker = new LoaderTracker(slotId);

        // 当前广告位类型对应的配置
        int stgId = positionConfig.getAdPositionType();
        AdSlotConfig.SourceTypeStats configBean = FeatureFlags2.getInstance().getSlotConfig(stgId);
        int posPriority = configBean.priority;
        int expireTime = configBean.expireTime;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();

        // 使用下发的竞价配置时，只保留一个占位配置
        if (isFromMas) {
            adConfig = new ArrayList<>();
            PositionConfigBean.PositionConfigItem temp = new PositionConfigBean.PositionConfigItem();
            adConfig.add(temp);
        }

        boolean isExclude = false;

        SkipPolicy skipPolicy = null;
        if (AppInitializer.isDebugBuild()) {
            skipPolicy = new DebugSkipPolicy();
        }

        SequentialAdLoader sequentialLoader = null;
        CompetitiveAdLoader competitiveLoader = null;
        ConfigState.Lease lease = new ConfigState.Lease();
        lease.setKey(cacheConfig);
        lease.setTimestamp(timeoutMillis);

        for (int i = 0; bidConfigs != null && i < bidConfigs.size(); i++) {
            PositionConfigBean.PositionConfigItem bidConfig = bidConfigs.get(i);
            if (skipPolicy != null && skipPolicy.isExcludedPlatform(bidConfig)) {
                isExclude = true;
                continue;
            }

            AdLoader loader = createLoader(positionKey, appContext, bidConfig, callback, loadCallback, cacheConfig,
                    timeoutMillis, slotId, adRequest, posPriority);

            if (loader == null) {
                String platform = bidConfig.getAdPlatform();
                AdLogger.logError(null, StringDecoder.decode("") + platform);
                String skipLog = platform + StringDecoder.decode("");
                AdLogger.logError(null, skipLog);
                continue;
            }
            loader.bindConfig(positionConfig);


            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    ""));
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                    ""));
            AdLogger.log(StringDecoder.decode(""), bidConfig.getAdId());

            AdSkipChecker skipChecker = new AdSkipChecker();
            if (skipChecker.isRestrictedPlatform(bidConfig)) {
                AdReporter2.reportAdStatus(loader.getRecord(), 1);
                AdLogger.log(StringDecoder.decode(
                        ""), StringDecoder.decode(
                                ""));
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        ""));
                continue;
            } else if (skipChecker.isExcludedPlatform(bidConfig)) {
                AdReporter2.reportAdStatus(loader.getRecord(), 2);
                AdLogger.log(StringDecoder.decode(
                        ""), StringDecoder.decode(
                                ""));
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        ""));
                continue;
            } else if (skipChecker.shouldSkip(bidConfig)) {
                AdReporter2.reportAdStatus(loader.getRecord(), 3);
                AdLogger.log(StringDecoder.decode(
                        ""), StringDecoder.decode(
                                ""));
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(
                        ""));
                continue;
            }

            if (!loader.isLoaded()) {
                continue;
            }

            ConfigState config = new ConfigState();
            config.setStyle(adRequest);
            config.setSize(0);
            config.setTitle(slotId);
            config.setLabel(requestTag);
            config.setHandler(callback);
            config.setAppContext(appContext);
            config.setDispatcher(loadCallback);
            config.setTag(positionConfig.getStgId());
            config.setCount(stgId);
            config.setDescription(positionKey);
            config.setWeight(positionConfig.getFillAdTargetNum());
            config.setLease(lease);
            config.setVisible(isAutoStrategy);
            config.setLevel(autoStrategyType);
            config.setPath(autoStrategyId);
            config.setEnabled(isBidConfigStrategy);

            if (isBidding) {
                if (!loader.isAvailable()) {
                    loader.setUsable(false);
                    String msg = StringDecoder.decode("");
                    AdReporter2.sendAdRequestLog(loader.getRecord(), 508, msg);
                    AdLogger.logError(null, StringDecoder.decode("")
                            + bidConfig.getAdPlatform());
                    continue;
                }
                if (competitiveLoader == null) {
                    competitiveLoader = new CompetitiveAdLoader(config);
                    competitiveLoader.setExpireTime(expireTime);
                    AdLoadTask adLoadTask = createAdStrategy(competitiveLoader, isAutoStrategy, isFromMas);
                    competitiveLoader.setLoadTask(adLoadTask);
                }
                competitiveLoader.appendLoader(loader);
                loader.getRecord().setExpireTime((int) competitiveLoader.getExpireTime());
            } else {
                if (sequentialLoader == null) {
                    sequentialLoader = new SequentialAdLoader(config);
                    sequentialLoader.setExpireTime(expireTime);
                    AdLoadTask adLoadTask = createAdStrategy(sequentialLoader, isAutoStrategy, isFromMas);
                    sequentialLoader.setLoadTask(adLoadTask);
                }
                sequentialLoader.appendLoader(loader);
                loader.getRecord().setExpireTime((int) sequentialLoader.getExpireTime());
            }
        }

        ConfigState config = null;
        BaseAdSlot slot = null;
        BaseAdSlot first = null;
        BaseAdSlot last = null;

        int prevLevel = -1;
        for (int i = 0; i < adConfig.size(); i++) {
            PositionConfigBean.PositionConfigItem adConf = adConfig.get(i);

            boolean shouldLoadNextAtFallback = isAutoStrategy || isFromMas;
            AdLoader loader;
            if (!shouldLoadNextAtFallback) {
                LoadResult result = loadSingleAd(params, adConf, configBean, skipPolicy);
                isExclude |= result.handled;
                loader = result.loader;
                if (loader == null) {
                    continue;
                }
                tracker.track(loader);
            } else {
                loader = null;
            }
            int level = adConf.getPriorityS();

            // Level 分层
            if (isAutoStrategy || isFromMas) {
                level = 1;
            }
            if (prevLevel != level) {
                config = new ConfigState();
                config.setStyle(adRequest);
                config.setSize(level);
                config.setTitle(slotId);
                config.setLabel(requestTag);
                config.setHandler(callback);
                config.setAppContext(appContext);
                config.setDispatcher(loadCallback);
                config.setTag(positionConfig.getStgId());
                config.setDescription(positionKey);
                config.setLease(lease);
                config.setCount(stgId);
                config.setWeight(positionConfig.getFillAdTargetNum());
                config.setLease(lease);

                config.setVisible(isAutoStrategy);
                config.setLevel(autoStrategyType);
                config.setPath(autoStrategyId);
                config.setEnabled(isBidConfigStrategy);

                if (isAutoStrategy) {
                    if (isBidding) {
                        slot = new AutoBiddingSlot(config, positionConfig);
                    } else {
                        slot = new AutoSlot(config, positionConfig);
                    }
                } else {
                    if (isFromMas) { // 配置策略，有mas配置且启用
                        if (isBidding) {
                            slot = new BidConfigBiddingSlot(config, positionConfig);
                        } else {
                            slot = new BidConfigSlot(config, positionConfig);
                        }
                    } else {
                        if (isBidding) {
                            slot = new ClickAdLoader(config);
                        } else {
                            slot = new SplashAdController(config);
                        }
                    }
                }

                AdLoadContext loadStrategy;

                if (isBidding) {
                    loadStrategy = competitiveLoader;
                } else {
                    loadStrategy = sequentialLoader;
                }
                if (loadStrategy != null) {
                    slot.attachLoadContext(loadStrategy);
                }

                slot.setExpireTime(expireTime);
                if (first == null) {
                    first = slot;
                } else {
                    last.setParent(slot);
                }
            }
            prevLevel = level;
            if (!shouldLoadNextAtFallback && loader != null) {
                slot.appendLoader(loader);
            }
            last = slot;
        }

        if (isExclude) {
            String msg = StringDecoder.decode("");
            ToastUtils.showShort(msg);
        }

        AdLoadContext loadStrategy;
        if (isBidding) {
            loadStrategy = competitiveLoader;
        } else {
            loadStrategy = sequentialLoader;
        }
        if (!isAutoStrategy) {
            tracker.finish(loadStrategy, slotId);
        }
        if (loadStrategy != null) {
            if (first != null) {
                loadStrategy.attachSlot(first);
            }

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return loadStrategy;
        } else {

            long elapsed = System.currentTimeMillis() - tic;
            if (elapsed > 1736923533705L) {
                System.out.println(elapsed + "ms)");
            }
            return first;
        }
    }

}
