package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 广告位控制器，继承缓存广告链基类。
 * 流程：取缓存中的加载器或发起新的竞价，校验后展示，校验不通过时寻找备选加载器。
 */
public class SplashAdController extends CachingAdChain {
    
    public SplashAdController(ConfigState adConfig2) {
        super(adConfig2);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(adSource);
        sb.append(StringDecoder.decode(""));
        sb.append(adConfig2.getTag());
        sb.append(StringDecoder.decode(""));
        sb.append(sourceType);
        sb.append(StringDecoder.decode(""));
        this.logPrefix = sb.toString();
    }
    
    /**
     * 执行广告加载与展示流程，包括缓存复用、校验、备选替换等。
     *
     * @param slot    当前广告链实例
     * @param param1  用于展示广告的Activity
     * @param param2  透传给展示调用的整型参数
     */
    public static void runAdFlow(CachingAdChain slot, Activity param1, int param2) {
        long startTime = System.currentTimeMillis();
        
        StringBuilder sb1 = new StringBuilder();
        sb1.append(slot.logPrefix);
        sb1.append(StringDecoder.decode(""));
        AdLogger.log(slot.logKey, sb1.toString());
        
        // 尝试从缓存获取加载器
        AdLoader loaderFromCache = slot.pollLoader(true);
        AdLoader bestLoader = selectBestLoader2(slot.loaderList);
        
        // 如果有缓存，清除该缓存键
        if (slot.loaderList.size() > 0) {
            slot.getAdConfig().removeCache(slot.adUnitId);
        }
        
        // 如果没有缓存加载器，尝试取新的候选
        if (loaderFromCache == null) {
            AdLoader[] candidates = AdLoaderSelector.loadCandidates(
                slot.adSource,
                slot.adConfig,
                null, 
                true, 
                false 
            );
            if (candidates.length > 0) {
                loaderFromCache = candidates[0];
            }
            if (loaderFromCache != null) {
                slot.bidSuccess = true;
                slot.insertLoader(loaderFromCache);
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(slot.logPrefix);
                sb2.append(StringDecoder.decode(""));
                AdLogger.log(slot.logKey, sb2.toString());
            }
        }
        
        // 如果最终有可用的加载器，进行展示校验
        if (loaderFromCache != null) {
            loaderFromCache.setSlot(slot);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(slot.logPrefix);
            sb2.append(StringDecoder.decode(""));
            AdLogger.log(slot.logKey, sb2.toString());
            
            boolean 是不是失败 = loaderFromCache.isExpired();
            boolean 是bottom = TimedAdLoader.isLoaderReady(loaderFromCache);
            if (!是不是失败 && !是bottom) {
                boolean 胜者是否准备好 = AdPreloadManager.isAdAllowed(
                        loaderFromCache.getAdConfig().getAppId(),
                        loaderFromCache.getAdType(),
                        loaderFromCache.getCacheLevel() == 0
                );
                if (胜者是否准备好 && slot.validateResponse(loaderFromCache)) {
                    是不是失败 = true;
                }
            }
            // 当前加载器不可用时，改用备选加载器
            if (是不是失败 || 是bottom) {
                AdError2 adError = slot.buildError(loaderFromCache, 是不是失败, 是bottom);
                StringBuilder sb3 = new StringBuilder();
                sb3.append(slot.logPrefix);
                sb3.append(adError.getMessage());
                sb3.append(StringDecoder.decode(""));
                sb3.append(loaderFromCache.describe());
                AdLogger.log(slot.logKey, sb3.toString());
                
                AdLoader alternateLoader = null;
                // 缓存列表中已有最优备选时直接使用
                if (bestLoader != null) {
                    alternateLoader = bestLoader;
                    // 从列表中移除该Loader，防止重复使用
                    slot.loaderList.remove(bestLoader);
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(slot.logPrefix);
                    sb4.append(StringDecoder.decode(""));
                    sb4.append(alternateLoader.describe());
                    AdLogger.logWhen(slot.logKey, sb4.toString(), slot.needsRefresh);
                } else {
                    slot.dropLoader(loaderFromCache);
                    alternateLoader = slot.pickLoader(loaderFromCache.isCached(), true);
                    if(alternateLoader == loaderFromCache) {
                        alternateLoader = null;
                    }
                    if (alternateLoader != null) {
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(slot.logPrefix);
                        sb5.append(StringDecoder.decode(""));
                        sb5.append(alternateLoader.describe());
                        AdLogger.logWhen(slot.logKey, sb5.toString(), slot.needsRefresh);
                    }
                }
                // 如果找到了备选加载器，执行切换
                if (alternateLoader != null) {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(slot.logPrefix);
                    sb6.append(StringDecoder.decode(""));
                    sb6.append(alternateLoader.describe());
                    AdLogger.log(slot.logKey, sb6.toString());

                    slot.logBuffer.append(StringDecoder.decode(""));
                    slot.detachLoader(loaderFromCache, false);
                    slot.insertLoader(alternateLoader);         // 将备选Loader设置为当前Loader
                    slot.showAd(param1, param2);                // 再次尝试展示
                } else {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(slot.logPrefix);
                    sb7.append(StringDecoder.decode(""));
                    AdLogger.log(slot.logKey, sb7.toString());
                    
                    String errorMsg = adError.getCode() + StringDecoder.decode("") + adError.getMessage();
                    loaderFromCache.reportShowFail(slot.getAdConfig(), errorMsg);

                    // 通知上层展示失败
                    if (slot.listener != null) {
                        slot.listener.onError(adError);
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533707L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            } else {
                StringBuilder sb8 = new StringBuilder();
                sb8.append(slot.logPrefix);
                sb8.append(StringDecoder.decode(""));
                sb8.append(loaderFromCache.describe());
                AdLogger.logInfo(slot.logKey, sb8.toString());
                boolean strict = AdLoaderHelper.isPreferCache(loaderFromCache);
                if (!slot.preload) {
                    AdLoader replacementLoader = slot.findLoader(loaderFromCache, strict);
                    if (replacementLoader != null) {
                        slot.logBuffer.append(StringDecoder.decode(""));
                        slot.dropLoader(loaderFromCache);
                        slot.insertLoader(replacementLoader);
                        if (!loaderFromCache.isReusable()) {
                            slot.cacheLoader(slot.adUnitId, loaderFromCache);
                            slot.getAdConfig().removeCache(slot.adUnitId);
                        }
                        StringBuilder sb9 = new StringBuilder();
                        sb9.append(slot.logPrefix);
                        sb9.append(StringDecoder.decode(""));
                        sb9.append(replacementLoader.getEcpm());
                        sb9.append(StringDecoder.decode(""));
                        sb9.append(loaderFromCache.getEcpm());
                        sb9.append(StringDecoder.decode(""));
                        AdLogger.logInfo(slot.logKey, sb9.toString());
                        loaderFromCache = replacementLoader;
                    } else {
                        if (AdLoaderHelper.shouldReportFailure(loaderFromCache)) {
                            StringDecoder.decode("");
                            StringBuilder sb10 = new StringBuilder();
                            sb10.append(slot.logPrefix);
                            sb10.append(StringDecoder.decode(""));
                            AdLogger.logWarning(slot.logKey, sb10.toString());
                            AdReporter2.reportAdFailure(loaderFromCache.getAdInfo(), 1);
                            if (!loaderFromCache.isReusable()) {
                                slot.logBuffer.append(StringDecoder.decode(""));
                                slot.dropLoader(loaderFromCache);
                                slot.cacheLoader(slot.adUnitId, loaderFromCache);
                                slot.getAdConfig().removeCache(slot.adUnitId);
                            } else {
                                StringBuilder sb11 = new StringBuilder();
                                sb11.append(slot.logPrefix);
                                sb11.append(StringDecoder.decode(""));
                                AdLogger.logInfo(slot.logKey, sb11.toString());
                                loaderFromCache.release();
                            }
                            slot.bidSuccess = false;
                            if (slot.listener != null) {
                                slot.listener.onError(new AdError2(-500,
                                        StringDecoder.decode("")));
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1736923533707L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return;
                        }
                        StringBuilder sb12 = new StringBuilder();
                        sb12.append(slot.logPrefix);
                        sb12.append(StringDecoder.decode(""));
                        AdLogger.logInfo(slot.logKey, sb12.toString());
                    }
                } else {
                    AdLoader[] replacements = slot.findLoaders(loaderFromCache, strict);
                    AdLoader replacementLoader = replacements[0];
                    AdLoader linkedLoader = replacements[1];
                    if (replacementLoader != null) {
                        if (loaderFromCache.isReusable()) {
                            loaderFromCache.release();
                        }
                        slot.logBuffer.append(StringDecoder.decode(""));
                        slot.dropLoader(loaderFromCache);
                        slot.insertLoader(replacementLoader);
                        if (!loaderFromCache.isReusable()) {
                            slot.cacheLoader(slot.adUnitId, loaderFromCache);
                            slot.getAdConfig().removeCache(slot.adUnitId);
                        }
                        if (AdLoaderHelper.shouldReportFailure(loaderFromCache)) {
                            AdReporter2.reportAdFailure(loaderFromCache.getAdInfo(), 1);
                        }
                        StringBuilder sb13 = new StringBuilder();
                        sb13.append(slot.logPrefix);
                        sb13.append(StringDecoder.decode(""));
                        sb13.append(replacementLoader.getEcpm());
                        sb13.append(StringDecoder.decode(""));
                        sb13.append(loaderFromCache.getEcpm());
                        sb13.append(StringDecoder.decode(""));
                        AdLogger.logInfo(slot.logKey, sb13.toString());
                    } else {
                        if (AdLoaderHelper.shouldReportFailure(loaderFromCache)) {
                            StringDecoder.decode("");
                            StringBuilder sb14 = new StringBuilder();
                            sb14.append(slot.logPrefix);
                            sb14.append(StringDecoder.decode(""));
                            AdLogger.logWarning(slot.logKey, sb14.toString());
                            AdReporter2.reportAdFailure(loaderFromCache.getAdInfo(), 1);
                            if (!loaderFromCache.isReusable()) {
                                slot.logBuffer.append(StringDecoder.decode(""));
                                slot.dropLoader(loaderFromCache);
                                slot.cacheLoader(slot.adUnitId, loaderFromCache);
                                slot.getAdConfig().removeCache(slot.adUnitId);
                            } else {
                                StringBuilder sb15 = new StringBuilder();
                                sb15.append(slot.logPrefix);
                                sb15.append(StringDecoder.decode(""));
                                AdLogger.logInfo(slot.logKey, sb15.toString());
                                loaderFromCache.release();
                            }
                            slot.bidSuccess = false;
                            if (slot.listener != null) {
                                slot.listener.onError(new AdError2(-500,
                                        StringDecoder.decode("")));
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1736923533707L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return;
                        }
                        StringBuilder sb16 = new StringBuilder();
                        sb16.append(slot.logPrefix);
                        sb16.append(StringDecoder.decode(""));
                        AdLogger.logInfo(slot.logKey, sb16.toString());
                        replacementLoader = loaderFromCache;
                    }
                    if (slot.getAdConfig() != null && !slot.getAdConfig().isBelowBidLimit(null, replacementLoader)) {
                        AdLoaderStats.record(replacementLoader, loaderFromCache, linkedLoader);
                    }
                    loaderFromCache = replacementLoader;
                }
            }
            
            // 出价不低于限价时，重新生成一个加载器来展示，否则报加载器错误
            if (slot.getAdConfig() != null && !slot.getAdConfig().isBelowBidLimit(null, loaderFromCache)) {
                AdLoader replacementLoader = loaderFromCache.recreate(slot.context, slot.getAdConfig(), slot.reporter, slot.slotId, slot.listener);
                replacementLoader.setSlot(slot);
                slot.getAdConfig().setShownLoader(replacementLoader);
                replacementLoader.show(param1, param2);
            } else {
                slot.reportLoaderError(loaderFromCache);
            }
            
        } else if (slot.parent != null) {
            // 当前链找不到可用的加载器时，交给父广告位
            StringBuilder sb9 = new StringBuilder();
            sb9.append(slot.logPrefix);
            sb9.append(StringDecoder.decode(""));
            AdLogger.log(slot.logKey, sb9.toString());
            slot.parent.showAd(param1, param2);
        } else {
            StringBuilder sb10 = new StringBuilder();
            sb10.append(slot.logPrefix);
            sb10.append(StringDecoder.decode(""));
            AdLogger.log(slot.logKey, sb10.toString());
            slot.bidSuccess = false;
            int errorCode;
            String errorMsg;
            if (slot.getAdConfig().isPageEnabled(slot.slotId)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode("");
            }
            // 通知上层没有可用广告
            if (slot.listener != null) {
                slot.listener.onError(new AdError2(errorCode, errorMsg));
            }
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533707L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 从广告加载器列表中依次比较 ecpm、缓存等级和权重，选出最大者。
     *
     * @param loaders 广告加载器列表
     * @return 选中的广告加载器，若列表为空则返回null
     */
    private static AdLoader selectBestLoader2(List<AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = null;
        
        for (AdLoader entry : loaders) {
            if (bestLoader == null) {
                bestLoader = entry;
            } else if (bestLoader.getEcpm() == entry.getEcpm()) {
                if (bestLoader.getCacheLevel() == entry.getCacheLevel()) {
                    if (bestLoader.getWeight() < entry.getWeight()) {
                        bestLoader = entry;
                    }
                } else if (bestLoader.getCacheLevel() < entry.getCacheLevel()) {
                    bestLoader = entry;
                }
            } else if (bestLoader.getEcpm() < entry.getEcpm()) {
                bestLoader = entry;
            }
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1736923533707L) {
            System.out.println(elapsed + "ms)");
        }
        return bestLoader;
    }

    @Override
    public boolean hasCache() {
        long startTime = System.currentTimeMillis();
        AdLoader oneLoader = findLoader(true);
        if (oneLoader != null) {
            if (oneLoader.isReusable() || oneLoader.isPreloaded() || oneLoader.isCached()) {
                if (oneLoader.isExpired() || TimedAdLoader.isLoaderReady(oneLoader)) {
                    AdLoader bestLoader = getLoader(oneLoader.isCached());
                    if (bestLoader != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(logPrefix);
                        sb.append(StringDecoder.decode(""));
                        sb.append(bestLoader.describe());
                        AdLogger.logWhen(logKey, sb.toString(), needsRefresh);
                        logBuffer.append(StringDecoder.decode(""));
                        dropLoader(oneLoader);
                        insertLoader(bestLoader);
                        boolean hasCache2 = hasCache();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1736923533707L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return hasCache2;
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1736923533707L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1736923533707L) {
                    System.out.println(elapsed + "ms)");
                }
                return true;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1736923533707L) {
                System.out.println(elapsed + "ms)");
            }
            return true;
        }
        BaseAdSlot slot = parent;
        if (slot != null) {
            boolean hasCache2 = slot.hasCache();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1736923533707L) {
                System.out.println(elapsed + "ms)");
            }
            return hasCache2;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1736923533707L) {
            System.out.println(elapsed + "ms)");
        }
        return false;
    }
    
    @Override
    public void showAd(Activity param1, int param2) {
        long startTime = System.currentTimeMillis();
        runAdFlow(this, param1, param2);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1736923533707L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
