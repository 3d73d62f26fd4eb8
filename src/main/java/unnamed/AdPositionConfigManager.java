package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPositionConfigManager {
    private static final String logTag = StringDecoder.decode("");
    private final Context context;
    private final AdConfigFetcher configRequester;
    private final BottomAdPoolConfigLoader strategyHolder;
    private volatile static AdPositionConfigManager instance;

    private AdPositionConfigManager(Context context) {
        this.context = context.getApplicationContext();
        this.configRequester = new AdConfigFetcher(this.context);
        this.strategyHolder = new BottomAdPoolConfigLoader();
    }

    public static AdPositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionConfigManager.class) {
                if (instance == null) {
                    instance = new AdPositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    private void applyPositionConfigs(String productId, String positionId, PositionConfigBean bean, List<PositionConfigBean.PositionConfigItem> configItems) {
        if (configItems == null) return;
        for (PositionConfigBean.PositionConfigItem item : configItems) {
            item.setVAdPosId(bean.getVAdPosId());
            item.setVadPosName(bean.getVadPosName());
            item.setAdProductID(productId);
            item.setAdPositionID(positionId);
            item.setStgId(bean.getStgId());
            item.setStgName(bean.getStgName());
            item.setCrowdId(bean.getCrowdId());
            item.setModuleId(bean.getModuleId());
            item.setModuleName(bean.getModuleName());
            item.setCpAdPosId(bean.getCpAdPosId());
            item.setAdPosName(bean.getAdPosName());
            item.setAdPositionType(bean.getAdPositionType());
            item.setAdPositionTypeName(bean.getAdPositionTypeName());
            item.setMaxShowCount(bean.getShowLimit());
            item.setEcpmLimit(bean.getEcpmLimit());
            item.setMuted(bean.getMuted());
            item.setIp(bean.getIp());
            item.setAutoStrategyId(bean.getAutoStrategyId());
            item.setAutoStrategyType(bean.getAutoStrategyType());
            item.setBidStrategyType(bean.getBidStrategyType());
            item.setUsePresetCache(bean.isUsePresetCache());
            item.setUseLocalStgReason(bean.getUseLocalStgReason());
        }
    }

    private void applyPoolConfigs(List<? extends PositionConfigBean> pools) {
        if (pools != null) {
            for (PositionConfigBean pool : pools) {
                pool.setCpAdPosId(pool.getAdPoolId());
                pool.setVAdPosId(pool.getAdPoolId());
                pool.setAdPosName(pool.getAdPoolName());
                applyPositionConfigs(null, pool.getAdPoolId(), pool, pool.getAdConfig());
                applyPositionConfigs(null, pool.getAdPoolId(), pool, pool.getBidConfigs());
            }
        }
    }

    public void requestHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> bidCallback) {
        configRequester.sendReport(
                response -> handleHighEcpmResponse(bidCallback, response),
                error -> bidCallback.onFail(error.getMessage())
        );
    }

    private void handleHighEcpmResponse(BidCallback<HighEcpmPositionConfigBean> bidCallback, JSONObject response) {
        HighEcpmPositionConfigBean bean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (bean != null) {
            applyPoolConfigs(bean.poolConfigs);
            applyPoolConfigs(bean.errorPoolConfigs);
            applyPoolConfigs(bean.bottomAdPoolConfigs);
            applyPoolConfigs(bean.errorBottomAdPoolConfigs);
        }
        bidCallback.onSuccess(bean);
    }

    public void requestAdProdIdMapping(BidCallback<List<AdProdID2PosAdIDBean>> bidCallback) {
        configRequester.sendLog(
                response -> {
                    JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
                    if (jsonArray == null) {
                        bidCallback.onFail(null);
                    } else {
                        List<AdProdID2PosAdIDBean> beans = JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class);
                        bidCallback.onSuccess(beans);
                    }
                },
                error -> bidCallback.onFail(null)
        );
    }

    public void requestPreLoadConfig(BidCallback<PreLoadBean> bidCallback) {
        configRequester.sendEvent(
                response -> {
                    PreLoadBean bean = JSON.parseObject(response.toString(), PreLoadBean.class);
                    if (bean != null) {
                        bidCallback.onSuccess(bean);
                    } else {
                        bidCallback.onFail(StringDecoder.decode(""));
                    }
                },
                error -> bidCallback.onFail(error.getMessage())
        );
    }

    public void requestAdPosition(AdRequest2 request) {
        ApiCallbacks.BeanConsumer<PositionConfigBean> loadListener = bean -> loadPositionConfig(request, bean);
        ApiCallbacks.ErrorListener errorListener = error -> handleLoadError(request, error);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        CacheResult cacheResult = ConfigRepository.getInstance().lookupCache(request.getPositionId(), request.getCacheKey());
        PositionConfigBean currentBean;
        if (cacheResult.hit && (currentBean = cacheResult.getBean()) != null) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
            currentBean.setUseLocalStgReason(StringDecoder.decode(""));
            currentBean.setUsePresetCache(true);
            loadListener.accept(currentBean);
        } else {
            configRequester.requestAdConfig(request, loadListener, errorListener);
        }
    }

    private void loadPositionConfig(AdRequest2 request, PositionConfigBean bean) {
        AdConfigCache.markRecorded(request.getPositionId());
        if (bean.getAdPositionType() > 0) {
            AdPositionReporter.report(bean.getAdPositionType());
        }

        PositionConfigBean beanToUse = null;
        bean.setLocalCacheConfig(false);
        if (bean.isUsePreStg()) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + request.getPositionId());
            beanToUse = AdConfigCache.loadPositionConfig(request.getPositionId());
            if (beanToUse != null) {
                if (AppInitializer.isDebugBuild()) {
                    AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(beanToUse));
                }
                beanToUse.setUseLocalStgReason(StringDecoder.decode(""));
            }
        }

        deliverConfig(request, new AdConfigListener() {
            @Override
            public void onSuccess(PositionConfigBean result) {
                if (result != null) {
                    if (checkCanLoad(AdPositionConfigManager.this, request, result)) {
                        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
                        AdConfigCache.savePositionConfig(request.getPositionId(), result);
                    } else {
                        AdConfigCache.cachePositionConfig(request.getPositionId(), result);
                    }
                }
                if (request.getListener() != null) {
                    request.getListener().onSuccess(result);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (request.getListener() != null) {
                    request.getListener().onFail(errorCode, message);
                }
            }
        }, beanToUse != null ? beanToUse : bean);
    }

    public static boolean checkCanLoad(AdPositionConfigManager adPositionConfigManager, AdRequest2 request, PositionConfigBean bean) {
        return adPositionConfigManager.canLoadFromNetwork(request, bean);
    }

    private void deliverConfig(AdRequest2 request, AdConfigListener listener, PositionConfigBean bean) {
        if (bean != null && bean.isAlgStrategy()) {
            AlgStrategyManager.getInstance().execute();
        }
        if (listener == null) {
            return;
        }
        if (bean == null || bean.isEmpty()) {
            listener.onFail(-1, StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(bean.getIp())) {
            bean.setIp(FeatureFlags2.getInstance().getDefaultIp());
        }
        applyPositionConfigs(request.getProductId(), request.getPositionId(), bean, bean.getAdConfig());
        applyPositionConfigs(request.getProductId(), request.getPositionId(), bean, bean.getBidConfigs());
        listener.onSuccess(bean);
    }

    private boolean canLoadFromNetwork(AdRequest2 request, PositionConfigBean bean) {
        boolean blockLoad;
        boolean missingBidList = bean.isBidStrategy() && (request.getBidList() == null || request.getBidList().size() == 0);
        boolean usePresetStrategy = bean.isUsePreStg();
        boolean usePresetCache = bean.isUsePresetCache();
        blockLoad = usePresetStrategy || missingBidList || usePresetCache;
        if (AdLogger.isDebug() && blockLoad) {
            if (usePresetStrategy) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
            } else if (missingBidList) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
            }
        }
        return !blockLoad;
    }

    private void handleLoadError(AdRequest2 request, VolleyError error) {
        PositionConfigBean fallbackBean = null;
        if (!(error instanceof NoConnectionError)) {
            if (!request.isNoFallback()) {
                fallbackBean = AdConfigCache.loadPositionConfig(request.getPositionId());
                if (fallbackBean != null) {
                    AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + error.getClass().getSimpleName());
                    fallbackBean = ConfigRepository.getInstance().loadCache(request.getPositionId(), 0).getBean();
                    if (fallbackBean == null) {
                        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
                    }
                }
            } else {
                AdLogger.error(StringDecoder.decode(""), StringDecoder.decode("") + error);
            }
        }
        Pair<Integer, String> errorInfo = buildErrorInfo(error);
        if (fallbackBean != null) {
            fallbackBean.setLocalCacheConfig(true);
            fallbackBean.setUseLocalStgReason(errorInfo.first + StringDecoder.decode("") + errorInfo.second);
            deliverConfig(request, request.getListener(), fallbackBean);
            AdConfigCache.cachePositionConfig(request.getPositionId(), fallbackBean);
        } else if (request.getListener() != null) {
            request.getListener().onFail(errorInfo.first, errorInfo.second);
        }
    }

    private Pair<Integer, String> buildErrorInfo(VolleyError error) {
        int code = -1;
        StringBuilder stringBuilder = new StringBuilder(error.getClass().getSimpleName() + StringDecoder.decode("") + error.getMessage());
        if (error instanceof YGServerError) {
            stringBuilder.insert(0, StringDecoder.decode(""));
            int errCode = ((YGServerError) error).getErrorCode();
            code = errCode;
        } else if (error instanceof ParseError) {
            code = -500;
            stringBuilder.append(StringDecoder.decode(""));
            StackTraceElement[] elements = error.getStackTrace();
            for (StackTraceElement element : elements) {
                stringBuilder.append(StringDecoder.decode("")).append(element.toString());
            }
        } else if (error instanceof TimeoutError) {
            code = 500;
            stringBuilder.setLength(0);
            stringBuilder.append(StringDecoder.decode(""));
        } else if (error instanceof NoConnectionError) {
            code = -500;
            stringBuilder.setLength(0);
            stringBuilder.append(StringDecoder.decode(""));
        }
        return new Pair<>(code, stringBuilder.toString());
    }
}
