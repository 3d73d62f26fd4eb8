package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.LinkedHashMap;

public abstract class BiddingAdLoader extends AdLoader {

    /**
     * 解析后的价格，初始为 Double.MIN_VALUE 表示尚未解析
     */
    private double priceRatio = Double.MIN_VALUE;

    private static final double PARSE_FAILED = -2.0;
    private static final double NOT_SET = -1.0;
    private static final double TINY_VALUE = Double.MIN_VALUE;

    /**
     * 构造函数
     *
     * @param context         上下文
     * @param adSlot          广告位信息
     * @param positionConfig  广告配置信息
     * @param adCallback      广告加载回调
     * @param sourceConfig    广告源配置信息
     * @param positionSlotId  位置槽ID
     */
    public BiddingAdLoader(Context context, AdConfig2 adSlot, PositionConfigBean.PositionConfigItem positionConfig, AdCallback6 adCallback, AdContainer sourceConfig, String positionSlotId) {
        super(context, adSlot, positionConfig, adCallback, sourceConfig, positionSlotId);
    }

    /**
     * 解析状态代码
     *
     * @param adLoader 广告加载对象
     * @return 状态代码
     */
    private int resolveStatusCode(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        
        if (adLoader != null) {
            String bidType = adLoader.getSourceId();
            
            if (StringDecoder.decode("").equals(bidType)) {
                logExecutionTime(startTime);
                return 1;
            } else if (StringDecoder.decode("").equals(bidType)) {
                logExecutionTime(startTime);
                return 2;
            } else if (StringDecoder.decode("").equals(bidType)) {
                logExecutionTime(startTime);
                return 3;
            } else if (StringDecoder.decode("").equals(bidType)) {
                logExecutionTime(startTime);
                return 4;
            } else if (StringDecoder.decode("").equals(bidType)) {
                logExecutionTime(startTime);
                return 5;
            } else if (StringDecoder.decode("").equals(bidType)) {
                logExecutionTime(startTime);
                return 9;
            }
        }

        logExecutionTime(startTime);
        return 10;
    }

    /**
     * 构建报告参数
     *
     * @param adLoader 广告加载对象
     * @return 报告参数映射
     */
    public LinkedHashMap<String, Object> buildReportMap(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        LinkedHashMap<String, Object> reportMap = new LinkedHashMap<>();
        
        reportMap.put(StringDecoder.decode(""), getBidPriceCents(adLoader));
        reportMap.put(StringDecoder.decode(""), resolveStatusCode(adLoader));
        reportMap.put(StringDecoder.decode(""), Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
        
        if (adLoader != null) {
            reportMap.put(StringDecoder.decode(""), adLoader.isBidding() ? 3 : 1);
        } else {
            reportMap.put(StringDecoder.decode(""), 4);
        }

        logExecutionTime(startTime);
        return reportMap;
    }

    /**
     * 构建请求参数
     *
     * @return 请求参数
     */
    public RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        
        ArrayMap<String, String> params = BidRecordCache.getInstance().buildReportParams(getAdPlatformType(), isStatusFinished());
        Logger.info(logTag, 
            StringDecoder.decode("") + 
            positionId + 
            StringDecoder.decode("") + 
            isStatusFinished() + 
            StringDecoder.decode("") + 
            getSourceName() + 
            StringDecoder.decode("") + 
            (params != null ? params.toString() : ""));
        
        if (params != null) {
            builder.addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")))
                   .addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")))
                   .addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")))
                   .addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")));
            AdReporter2.reportParams(params.toString());
        }

        logExecutionTime(startTime);
        return builder;
    }

    /**
     * 检查是否可用
     *
     * @return 是否可用
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        logExecutionTime(startTime);
        return true;
    }

    /**
     * 构建失败参数
     *
     * @param adLoader 广告加载对象
     * @return 失败参数映射
     */
    public LinkedHashMap<String, Object> buildLossParams(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        
        params.put(StringDecoder.decode(""), getPriceStatus());
        
        if (adLoader != null) {
            params.put(StringDecoder.decode(""), BigDecimal.valueOf(adLoader.getPrice())
                    .multiply(BigDecimal.valueOf(100.0))
                    .intValue());
        }
        
        params.put(StringDecoder.decode(""), resolveStatusCode(adLoader));
        params.put(StringDecoder.decode(""), Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
        
        if (adLoader != null) {
            params.put(StringDecoder.decode(""), adLoader.isBidding() ? 3 : 1);
        } else {
            params.put(StringDecoder.decode(""), 4);
        }
        
        params.put(StringDecoder.decode(""), 2);
        params.put(StringDecoder.decode(""), 2);

        logExecutionTime(startTime);
        return params;
    }

    /**
     * 检查状态是否完成
     *
     * @return 是否完成
     */
    public final boolean isStatusFinished() {
        long startTime = System.currentTimeMillis();
        boolean finished = getStatus() == 5;
        logExecutionTime(startTime);
        return finished;
    }

    /**
     * 解析价格
     *
     * @param priceStr 价格字符串
     * @return 解析后的价格
     */
    public final double parsePrice(@Nullable String priceStr) {
        long startTime = System.currentTimeMillis();
        double result;
        
        if (priceStr == null || priceStr.isEmpty()) {
            priceRatio = NOT_SET;
            result = priceRatio;
        } else {
            try {
                priceRatio = Double.parseDouble(priceStr);
                priceRatio /= 100.0;
            } catch (Exception ignored) {
                priceRatio = PARSE_FAILED;
            }
            result = priceRatio;
        }
        
        logExecutionTime(startTime);
        return result;
    }

    /**
     * 通知失败
     *
     * @param errorCode    错误代码
     * @param errorMessage 错误消息
     */
    public void notifyFailure(int errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = this.callback;
        
        if (callback != null) {
            if (callback instanceof AdCallback5) {
                ((AdCallback5) callback).onAdError(new AdError2(errorCode, errorMessage));
            } else {
                callback.onAdFailed(errorMessage);
            }
        }
        
        logExecutionTime(startTime);
    }

    /**
     * 获取竞价价格（分）
     *
     * @param adLoader 广告加载对象
     * @return 价格（分）
     */
    public int getBidPriceCents(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        double bidPrice = Math.max(getPrice(), 0.0);
        int priceCents;

        if (adLoader != null) {
            double adjustedPrice = Math.min(bidPrice, 
                BigDecimal.valueOf(adLoader.getPrice())
                    .add(BigDecimal.valueOf(1.0))
                    .doubleValue());

            priceCents = BigDecimal.valueOf(adjustedPrice)
                    .multiply(BigDecimal.valueOf(100.0))
                    .intValue();

            Logger.d(logTag, 
                StringDecoder.decode("") + 
                getSourceId() + 
                StringDecoder.decode("") + 
                getSourceName() +
                StringDecoder.decode("") + 
                priceCents +
                StringDecoder.decode("") + 
                adLoader.getPrice());
        } else {
            priceCents = BigDecimal.valueOf(bidPrice)
                    .multiply(BigDecimal.valueOf(100.0))
                    .intValue();

            Logger.d(logTag, 
                StringDecoder.decode("") + 
                getSourceId() + 
                StringDecoder.decode("") + 
                getSourceName() +
                StringDecoder.decode("") + 
                priceCents +
                StringDecoder.decode(""));
        }

        logExecutionTime(startTime);
        return priceCents;
    }

    /**
     * 获取对象的调试字符串
     *
     * @param obj 对象
     * @return 调试字符串
     */
    public String toDebugString(Object obj) {
        long startTime = System.currentTimeMillis();
        
        Class<?> clazz = obj.getClass();
        StringBuilder sb = new StringBuilder();
        String newLine = System.getProperty(StringDecoder.decode(""));
        
        sb.append(clazz.getName())
          .append(StringDecoder.decode(""))
          .append(newLine);

        // 获取所有声明的字段
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            sb.append("  ")
              .append(field.getName())
              .append(StringDecoder.decode(""));
            
            Object fieldValue = null;
            try {
                fieldValue = field.get(obj);
            } catch (IllegalAccessException ignored) {
                // 忽略异常，fieldValue 保持为 null
            }
            
            sb.append(fieldValue)
              .append(newLine);
        }
        
        String result = sb.append(StringDecoder.decode("")).toString();
        logExecutionTime(startTime);
        return result;
    }

    /**
     * 获取广告实例
     *
     * @return 广告实例
     */
    public abstract Object getAdInstance();

    /**
     * 通知竞价失败
     *
     * @param adLoader 广告加载对象
     */
    @Override
    public void onBidLost(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        
        super.onBidLost(adLoader);
        Object adInstance = getAdInstance();
        
        if (adInstance == null) {
            logExecutionTime(startTime);
            return;
        }

        LinkedHashMap<String, Object> lossParams = buildLossParams(adLoader);
        Logger.d(logTag, 
            StringDecoder.decode("") + 
            getSourceId() + 
            StringDecoder.decode("") + 
            getSourceName() + 
            StringDecoder.decode("") + 
            lossParams.toString());

        String priceStatus = "";
        if (lossParams.get(StringDecoder.decode("")) != null) {
            priceStatus = String.valueOf(lossParams.get(StringDecoder.decode("")));
        }

        if (adInstance instanceof SplashAd) {
            ((SplashAd) adInstance).biddingFail(priceStatus, lossParams);
        } else if (adInstance instanceof NativeResponse) {
            ((NativeResponse) adInstance).biddingFail(priceStatus, lossParams);
        } else if (adInstance instanceof ExpressResponse) {
            ((ExpressResponse) adInstance).biddingFail(priceStatus, lossParams);
        } else if (adInstance instanceof RewardVideoAd) {
            ((RewardVideoAd) adInstance).biddingFail(priceStatus, lossParams);
        } else if (adInstance instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) adInstance).biddingFail(priceStatus, lossParams);
        } else if (adInstance instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) adInstance).biddingFail(priceStatus, lossParams);
        } else {
            Logger.w(logTag, 
                StringDecoder.decode("") + adInstance);
        }

        logExecutionTime(startTime);
    }

    /**
     * 报告广告信息
     */
    public void reportAdInfo() {
        long startTime = System.currentTimeMillis();
        
        Object adObject = null;
        String nameA = null;
        String nameB = null;
        String adId = null;
        String nameD = null;
        String bidId = null;
        Object extraValue = null;
        
        try {
            adObject = loadAdObject();
        } catch (Throwable throwable) {
            Logger.d(logTag, 
                StringDecoder.decode(""));
        }

        if (adObject != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(adObject);
            Object nameAObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object nameBObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object adIdObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object nameDObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object bidIdObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object extraValueObj = reflectUtils.field(StringDecoder.decode("")).get();

            if (nameAObj instanceof String) {
                nameA = (String) nameAObj;
            }
            if (nameBObj instanceof String) {
                nameB = (String) nameBObj;
            }
            if (adIdObj instanceof String) {
                adId = (String) adIdObj;
            }
            if (nameDObj instanceof String) {
                nameD = (String) nameDObj;
            }
            if (bidIdObj instanceof String) {
                bidId = (String) bidIdObj;
            }
            
            extraValue = extraValueObj;
            
            Logger.d(logTag, 
                StringDecoder.decode("") +
                nameA +
                StringDecoder.decode("") +
                nameB +
                StringDecoder.decode("") +
                adId +
                StringDecoder.decode("") +
                nameD +
                StringDecoder.decode("") +
                bidId +
                StringDecoder.decode("") +
                extraValue);
        }

        AdReporter2.setAdId(adId);
        AdReporter2.setBidId(bidId);
        AdReporter2.setNameD(nameD);
        AdReporter2.setNameB(nameB);
        AdReporter2.setNameA(nameA);

        logExecutionTime(startTime);
    }

    /**
     * 加载广告对象
     *
     * @return 广告对象
     * @throws Throwable 异常
     */
    public Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        logExecutionTime(startTime);
        return null;
    }

    /**
     * 获取价格状态
     *
     * @return 价格状态
     */
    public final String getPriceStatus() {
        long startTime = System.currentTimeMillis();
        String status;

        if (priceRatio == NOT_SET) {
            status = StringDecoder.decode("");
        } else if (priceRatio == TINY_VALUE) {
            status = isStatusFinished() ? 
                StringDecoder.decode("") : 
                StringDecoder.decode("");
        } else {
            status = StringDecoder.decode("");
        }

        logExecutionTime(startTime);
        return status;
    }

    /**
     * 通知竞价成功
     *
     * @param adLoader 广告加载对象
     */
    @Override
    public void onBidWon(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        
        super.onBidWon(adLoader);
        Object adInstance = getAdInstance();
        
        if (adInstance == null) {
            logExecutionTime(startTime);
            return;
        }

        LinkedHashMap<String, Object> reportMap = buildReportMap(adLoader);
        Logger.d(logTag, 
            StringDecoder.decode("") + 
            getSourceId() + 
            StringDecoder.decode("") + 
            getSourceName() + 
            StringDecoder.decode("") + 
            reportMap.toString());

        String price = "";
        if (reportMap.get(StringDecoder.decode("")) != null) {
            price = String.valueOf(reportMap.get(StringDecoder.decode("")));
        }

        if (adInstance instanceof SplashAd) {
            ((SplashAd) adInstance).biddingSuccess(price, reportMap);
        } else if (adInstance instanceof NativeResponse) {
            ((NativeResponse) adInstance).biddingSuccess(price, reportMap);
        } else if (adInstance instanceof ExpressResponse) {
            ((ExpressResponse) adInstance).biddingSuccess(price, reportMap);
        } else if (adInstance instanceof RewardVideoAd) {
            ((RewardVideoAd) adInstance).biddingSuccess(price, reportMap);
        } else if (adInstance instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) adInstance).biddingSuccess(price, reportMap);
        } else if (adInstance instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) adInstance).biddingSuccess(price, reportMap);
        } else {
            Logger.w(logTag, 
                StringDecoder.decode("") + adInstance);
        }

        logExecutionTime(startTime);
    }

    /**
     * 记录性能埋点
     *
     * @param startTime 开始时间
     */
    private void logExecutionTime(long startTime) {
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1736923534881L) {
            String message = executionTime + "ms)";
            System.out.println(message);
        }
    }
}
