package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 广点通横幅广告实现（支持竞价）
 */
public class GdtBannerAd extends GdtRewardBiddingAd {

    private final AtomicInteger receiveCount = new AtomicInteger(0);
    private final AtomicInteger exposureCount = new AtomicInteger(0);
    private com.qq.e.ads.banner2.UnifiedBannerView bannerView;
    private boolean failed;

    /**
     * 构造函数
     *
     * @param context    Android上下文
     * @param appConfig  应用配置
     * @param config     广告位配置项
     * @param callback   广告回调接口
     * @param adContainer 广告容器
     * @param tag        日志标签
     */
    public GdtBannerAd(Context context,
                       AdConfig2 appConfig,
                       PositionConfigBean.PositionConfigItem config,
                       AdCallback6 callback,
                       AdContainer adContainer,
                       String tag) {
        super(context, appConfig, config, callback, adContainer, tag);
    }

    /**
     * 销毁广告资源
     */
    @Override
    public void destroy() {
        super.destroy();
        AdLogger.info(null, StringDecoder.decode(""));
        // 销毁横幅视图
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * 检查广告是否准备就绪（横幅广告始终返回true）
     *
     * @return true 始终表示准备就绪
     */
    public boolean isReady3() {
        return true;
    }

    /**
     * 发送竞价成功通知
     */
    @Override
    public void loadRewardAd() {
        if (bannerView != null) {
            bannerView.sendWinNotification(priceCents);
        }
    }

    /**
     * 发送竞价失败通知
     *
     * @param str 渠道标识
     * @param i   价格
     */
    @Override
    public void notifyLoadFailed(String str, int i) {
        if (bannerView != null) {
            AdLogger.debug(logTag,
                    StringDecoder.decode("")
                            + getBidInfo().price
                            + StringDecoder.decode("")
                            + getCodeId()
                            + StringDecoder.decode("")
                            + str
                            + StringDecoder.decode("")
                            + i);
            bannerView.sendLossNotification(i, 1, str);
        }
    }

    /**
     * 构建扩展信息对象
     *
     * @return 包含广告参数的JSON对象
     * @throws Throwable 可能抛出异常
     */
    public JSONObject buildInfo() throws Throwable {
        // 调用父类方法解析视图信息
        return parseJsonObject(bannerView);
    }

    /**
     * 加载横幅广告
     */
    @Override
    public void loadAd() {
        // 检查Activity是否有效
        if (getActivity() == null) {
            final String message = StringDecoder.decode("");
            AdLogger.info(logTag, message);
            reset();
            reportFailure(getController(), message);

            if (AppInitializer.getAppConfig().isDebugEnabled()) {
                Toast.makeText(context,
                        StringDecoder.decode("")
                                + getSourceName()
                                + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 创建广告事件监听器
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {

            /**
             * 广告点击事件
             */
            @Override
            public void onADClicked() {
                AdLogger.info(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            /**
             * 广告关闭事件
             */
            @Override
            public void onADClosed() {
                AdLogger.info(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            /**
             * 广告曝光事件（防重复曝光）
             */
            @Override
            public void onADExposure() {
                int times = exposureCount.incrementAndGet();
                AdLogger.info(logTag, StringDecoder.decode("") + times);
                if (times > 1) return;
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            /**
             * 广告离开应用事件（空实现）
             */
            @Override
            public void onADLeftApplication() {}

            /**
             * 广告加载成功事件
             */
            @Override
            public void onADReceive() {
                final int times = receiveCount.incrementAndGet();
                AdLogger.info(logTag,
                        StringDecoder.decode("")
                                + times
                                + StringDecoder.decode("")
                                + bannerView.getECPM()
                                + StringDecoder.decode("")
                                + bannerView.getECPMLevel());

                if (times > 1) return;
                notifyBidResult(bannerView.getECPM(), bannerView.getECPMLevel());
                applyExtras(bannerView.getExtraInfo());
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            /**
             * 广告加载失败事件
             * @param adError 错误信息
             */
            @Override
            public void onNoAD(AdError adError) {
                AdLogger.info(logTag, StringDecoder.decode("") + adError.getErrorCode());
                if (!failed) {
                    // 发送竞败通知
                    requestBid("", 0, 3);
                    // 重置竞价状态
                    reset();
                    reportFailure(getController(), adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    failed = true;
                }
            }
        };

        // 创建广告容器视图
        Activity activity = getActivity();
        if (TextUtils.isEmpty(growth_ownerId)) {
            bannerView = new UnifiedBannerView(activity, getCodeId(), unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, getCodeId(), unifiedBannerADListener, null, growth_ownerId);
        }

        // 设置自动轮播间隔
        if (AppInitializer.getAppConfig() != null) {
            int refreshInterval = AppInitializer.getAppConfig().getSlideInterval();
            AdLogger.info(logTag,
                    StringDecoder.decode("") + refreshInterval);
            bannerView.setRefresh(Math.max(refreshInterval, 0));
        } else {
            bannerView.setRefresh(0);
        }

        // 开始加载广告
        bannerView.loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        if (bannerView != null && adContainer != null && adContainer.getContainer() != null && bannerView.getParent() == null) {
            adContainer.getContainer().addView(bannerView);
            ViewUtils.observeDetach(adContainer.getContainer(), bannerView, this::destroy);
        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        return buildInfo();
    }
}
