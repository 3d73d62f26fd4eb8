package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能描述：上报入口
 */
public class EventTracker {

    private List<PendingEvent> cachedEvents;

    //日志构建者
    private EventQueue eventQueue;
    private static volatile EventTracker instance;
    // 应用上下文
    private Context appContext;

    // 私有静态变量，用于临时存储 value
    private static volatile String pendingValue;

    /**
     * 设置临时的 value
     */
    public static void setPendingValue(String value) {
        pendingValue = value;
    }

    /**
     * 构造方法（私有化，单例模式）
     *
     * @param context 应用上下文（用于初始化依赖组件）
     */
    private EventTracker(Context context) {
        // 保存应用上下文引用，避免内存泄漏
        this.appContext = context.getApplicationContext();
        // 初始化事件队列
        this.eventQueue = new EventQueue(appContext);
    }

    /**
     * 获取 EventTracker 单例实例（双重检查锁定）
     *
     * @param context 应用上下文
     * @return EventTracker 单例实例
     */
    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    // 实例化事件跟踪器
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * 解析广告网络平台字符串为 ADN 枚举值
     *
     * @param adNetworkName 广告网络平台名称
     * @return 对应的 ADN 枚举值，未匹配时返回 other
     */
    private UROIAdEnum.ADN parseAdNetwork(String adNetworkName) {
        // 穿山甲广告平台映射
        if (StringDecoder.decode("").equals(adNetworkName)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        }
        // 优量汇广告平台映射
        else if (StringDecoder.decode("").equals(adNetworkName)) {
            return UROIAdEnum.ADN.gdt;
        }
        // 百度广告平台映射
        else if (StringDecoder.decode("").equals(adNetworkName)) {
            return UROIAdEnum.ADN.baidu;
        }
        // 未匹配时返回其他渠道
        return UROIAdEnum.ADN.other;
    }

    /**
     * 合并 JSON 字段
     *
     * @param json       原始 JSON 字符串
     * @param mediation  第三方广告平台服务标识
     * @param slotId     广告位id
     * @return 合并后的 JSON 字符串
     */
    public static String mergeJsonFields(String json, String mediation, String slotId) {
        try {
            // 将输入的 JSON 字符串解析为 JSONObject
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (data == null) {
                data = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), data);
            }
            data.put(StringDecoder.decode(""), mediation);
            data.put(StringDecoder.decode(""), slotId);
            // 返回合并后的 JSON 字符串
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // 如果出现异常，返回原始的 JSON 字符串
            return json;
        }
    }

    // 比较年份和一年中的第几天
    private boolean isSameDay(long timestamp) {
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(timestamp);
        Calendar curCal = Calendar.getInstance();
        return targetCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)
                && targetCal.get(Calendar.DAY_OF_YEAR) == curCal.get(Calendar.DAY_OF_YEAR);
    }


    private void cacheEvent(String eventName, JSONObject json) {
        // 如果缓存列表未初始化，则初始化
        if (cachedEvents == null) {
            cachedEvents = new ArrayList<>();
        }
        // 添加事件到缓存列表
        cachedEvents.add(new PendingEvent(eventName, json));
    }

    public class PendingEvent {
        public PendingEvent(String eventName, JSONObject json) {
            this.eventName = eventName;
            this.eventData = json;
        }

        public String eventName;
        public JSONObject eventData;
    }

    /**
     * 上报账户信息
     */
    public void reportAccountInfo(String openId, String phone, String nickName) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), phone);
            if (!TextUtils.isEmpty(nickName)) {
                data.put(StringDecoder.decode(""), nickName);
            }
            if (!TextUtils.isEmpty(openId)) {
                data.put(StringDecoder.decode(""), openId);
            }
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报键值信息
     *
     * @param key   键
     * @param value 值
     */
    public void reportUserProfile(String key, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), key);
            data.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(""), data);
    }

    /**
     * 上报启动APP
     */
    public void reportAppStart() {
        sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * 上报广告展示事件
     *
     * @param adNetwork    广告网络平台标识
     * @param slotId      广告位id
     */
    public void reportAdShow(String adNetwork, String slotId) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), adNetwork);
            if (!TextUtils.isEmpty(slotId)) {
                data.put(StringDecoder.decode(""), slotId);
            }
            // 发送广告展示事件
            sendEvent(StringDecoder.decode(""), data);
            EventTracker2.getInstance().track(appContext, StringDecoder.decode(""), data);
        } catch (JSONException e) {
            // 捕获并打印 JSON 构建异常（不阻断主流程）
            e.printStackTrace();
        }
    }

    /**
     * 上报用户ID事件
     *
     * @param userId  用户ID
     */
    public void reportUserId(String userId) {
        try {
            // 创建事件数据 JSON 对象
            JSONObject data = new JSONObject();
            // 添加用户ID字段
            data.put(StringDecoder.decode(""), userId);
            // 发送用户id事件
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            // 捕获并打印 JSON 构建异常（不阻断主流程）
            e.printStackTrace();
        }
    }

    /**
     * 快捷上报广告展示事件并清空临时 value
     *
     * @param adNetwork 广告网络平台标识
     */
    public void reportAndClearPending(String adNetwork) {
        try {
            // 创建事件数据 JSON 对象
            JSONObject data = new JSONObject();
            // 添加广告平台
            data.put(StringDecoder.decode(""), adNetwork);
            // 如果临时 value 不为空，将其添加到事件数据中
            if (!TextUtils.isEmpty(pendingValue)) {
                // 添加广告位id
                data.put(StringDecoder.decode(""), pendingValue);
                // 清空临时 value
                pendingValue = null;
            }
            // 发送广告展示事件
            sendEvent(StringDecoder.decode(""), data);
            EventTracker2.getInstance().track(appContext, StringDecoder.decode(""), data);
        } catch (JSONException e) {
            // 捕获并打印 JSON 构建异常（不阻断主流程）
            e.printStackTrace();
        }
    }

    /**
     * 刷新缓存（发送缓存的事件，并清理缓存）
     *
     * @param isClick 是否为点击事件
     */
    public void flushCache(boolean isClick) {
        if (!isClick) {
            // 如果不是点击事件，则发送缓存的事件
            if (cachedEvents != null) {
                for (PendingEvent event : cachedEvents) {
                    // 发送事件
                    sendEvent(event.eventName, event.eventData);
                }
                // 清空缓存列表
                cachedEvents.clear();
            }
            // 刷新存储
            TrackerStore.getInstance(appContext).flush();
        }
    }

    /**
     * 刷新配置信息（重新存储会话信息）
     */
    public void refreshConfig() {
        // 构建新的会话信息并存储
        TrackerStore.getInstance(appContext).save(new SessionInfoBuilder().build());
    }

    /**
     * 上报广告事件
     *
     * @param requestId  广告请求ID
     * @param reportType 上报类型
     * @param mediation     渠道
     * @param slotId      广告位ID
     * @param seq        请求序列号
     */
    public void reportAdEvent(int requestId, String reportType, String mediation, String slotId, String seq) {
        // 调用广告上报者的广告事件上报方法
        AdReporter.getInstance(appContext).fetchAndReport(requestId, reportType, mediation, slotId, seq);
    }

    /**
     * 上报应用事件
     *
     * @param key 应用事件的键
     */
    public void reportAppEvent(String key) {
        try {
            // 创建事件数据 JSON 对象
            JSONObject data = new JSONObject();
            // 添加事件的键
            data.put(StringDecoder.decode(""), key);
            // 发送应用事件
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            // 捕获并打印 JSON 构建异常（不阻断主流程）
            e.printStackTrace();
        }
    }

    /**
     * 上报广告请求
     *
     * @param request      广告请求
     * @param reportType   上报类型
     * @param adNetwork       渠道
     * @param requestId    请求ID
     * @param errorMessage 错误消息
     * @param extras       额外参数
     */
    public void reportAdRequest(AdRequest request, String reportType, String adNetwork, int requestId, @Nullable Map<String, Object> errorMessage, Map<String, Object> extras) {
        // 调用广告上报者的广告请求上报方法
        AdReporter.getInstance(appContext).reportWithExtrasType0(request, reportType, adNetwork, requestId, errorMessage, extras);

    }

    /**
     * 上报自定义事件
     *
     * @param eventName 自定义事件名称
     * @param json      自定义事件数据
     */
    public void reportCustomEvent(String eventName, JSONObject json) {
        try {
            // 如果 JSON 数据为空，则创建一个新的 JSON 对象
            if (json == null) {
                json = new JSONObject();
            }
            // 添加事件名称到 JSON 数据中
            json.put(StringDecoder.decode(""), eventName);
            // 发送自定义事件
            sendEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            // 捕获并打印异常
            e.printStackTrace();
        }
    }

    /**
     * 上报广告点击事件
     *
     * @param request      广告请求
     * @param reportType   上报类型
     * @param mediation       渠道
     * @param seq        请求序列号
     * @param errorMessage 错误消息
     */
    public void reportAdClick(AdRequest request, String reportType, String mediation, int seq, @Nullable Map<String, Object> errorMessage) {
        // 调用广告上报者的广告点击事件上报方法
        AdReporter.getInstance(appContext).reportType1(request, reportType, mediation, seq, errorMessage);
    }

    /**
     * 上报广告详细信息
     *
     * @param requestId  广告请求ID
     * @param request    广告请求
     * @param reportType 上报类型
     * @param mediation      渠道
     * @param price      广告价格
     * @param extras     额外参数
     */
    public void reportAdDetail(int requestId, AdRequest request, String reportType, String mediation, long price, Map<String, Object> extras) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), requestId);
            data.put(StringDecoder.decode(""), request.getPositionId());
            data.put(StringDecoder.decode(""), reportType);
            data.put(StringDecoder.decode(""), mediation);

            String resCity = null;
            UserSession userSession = ServiceLocator.get(UserSession.class);
            UserInfo userInfo = userSession.getUserInfo();
            if (userInfo != null) {
                resCity = userInfo.getCurrentCity();
            }
            data.put(StringDecoder.decode(""), resCity);

            if (price > 0) {
                data.put(StringDecoder.decode(""), price);
            }
            if (extras != null) {
                Iterator<Map.Entry<String, Object>> itor = extras.entrySet().iterator();
                while (itor.hasNext()) {
                    Map.Entry<String, Object> entry = itor.next();
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    data.put(key, value);
                }
            }
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告失败
     */
    public void reportAdFailure(String reportType, String mediation, String slotId, int errorCode, @Nullable Map<String, Object> errorMessage) {
        AdReporter.getInstance(appContext).reportType3(reportType, mediation, slotId, errorCode, errorMessage);
    }

    /**
     * 空实现
     */
    public void reportEmpty() {
    }

    /**
     * 上报广告竞价
     *
     * @param request    广告请求
     * @param reportType   上报类型
     * @param mediation       渠道
     * @param slotId 广告位ID
     * @param extras 额外参数
     * @param price      附加参数
     */
    public void reportAdBid(AdRequest request, String reportType, String mediation, int slotId, @Nullable Map<String, Object> extras, Map<String, Object> price) {
        AdReporter.getInstance(appContext).reportWithExtras(request, reportType, mediation, slotId, extras, price);
    }

    // 日志发送封装
    public void sendEvent(String eventName, JSONObject json) {
        // 判断事件是否应本地缓存
        if (ServiceLocator.get(AppConfig.class).shouldCacheLocally()) {
            // 缓存事件
            cacheEvent(eventName, json);
        } else {
            // 添加事件到事件队列
            eventQueue.uploadAsync(eventName, json);
        }
    }

    /**
     * 汇报时长
     *
     * @param reportType 上报类型
     * @param duration   时长
     */
    public void reportDuration(String reportType, long duration) {
        try {
            // 创建 JSON 对象
            JSONObject data = new JSONObject();
            // 添加上报类型到 JSON 对象
            data.put(StringDecoder.decode(""), reportType);
            // 添加时长到 JSON 对象
            data.put(StringDecoder.decode(""), duration);
            // 发送事件
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            // 打印异常信息
            e.printStackTrace();
        }
    }

    /**
     * 上报广告加载事件
     *
     * @param statusCode 状态码
     * @param ecpm       eCPM 值
     * @param mediation       mediation 值
     * @param slotId         slot_id 值
     */
    public void reportAdLoad(int statusCode, String ecpm, String mediation, String slotId) {
        try {
            // 创建包含广告信息的 JSON 数据对象
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), statusCode);
            data.put(StringDecoder.decode(""), ecpm);
            data.put(StringDecoder.decode(""), mediation);
            // slotId 非空时才添加
            if (!TextUtils.isEmpty(slotId)) {
                data.put(StringDecoder.decode(""), slotId);
            }
            // 发送广告加载事件
            sendEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            // 打印异常堆栈信息
            e.printStackTrace();
        }
    }

    /**
     * 上报广告曝光事件
     *
     * @param request      广告请求对象
     * @param reportType   上报类型
     * @param mediation       mediation
     * @param seq        请求序列号
     * @param errorMessage 错误信息
     */
    public void reportAdExpose(AdRequest request, String reportType, String mediation, int seq, @Nullable Map<String, Object> errorMessage) {
        // 调用AdReporter的reportAdExpose方法上报广告曝光事件
        AdReporter.getInstance(appContext).reportType0(request, reportType, mediation, seq, errorMessage);
    }

    /**
     * 上报映射数据
     *
     * @param eventName 事件名称
     * @param params   事件数据
     */
    public void reportMap(String eventName, Map<?, ?> params) {
        try {
            JSONObject data = null;
            // 如果传入的参数不为空，则将其转换为 JSONObject 类型
            if (params != null) {
                data = new JSONObject(params);
            }
            // 将数据上报
            sendEvent(eventName, data);
        } catch (Exception e) {
            // 打印异常
            e.printStackTrace();
        }
    }

    /**
     * 上报JSONObject数据
     *
     * @param eventName 事件名称
     * @param json      数据对象
     */
    public void reportWithObject(String eventName, JSONObject json) {
        try {
            // 如果JSONObject为空，则创建一个新的JSONObject对象
            if (json == null) {
                json = new JSONObject();
            }
            // 将事件名称添加到JSONObject中
            json.put(StringDecoder.decode(""), eventName);
            // 上报数据
            sendEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报系统信息
     */
    public void reportSystemInfo() {
        // 创建一个JSON对象
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 记录事件
        ServiceLocator.get(AppConfig.class).logEvent(StringDecoder.decode(""), json);
    }

    /**
     * 打开追踪链接
     *
     * @param url               要打开的链接
     * @param openTimestamp     链接对应的时间戳
     */
    public void openTrackedUrl(String url, long openTimestamp) {
        if (TextUtils.isEmpty(url) || openTimestamp <= 0) {
            AdLogger.logError(null, StringDecoder.decode(""));
            return;
        }

        if (!isSameDay(openTimestamp)) {
            AdLogger.logError(null, StringDecoder.decode(""));
            return;
        }

        Uri uri = Uri.parse(url);
        Uri.Builder uriBuilder = uri.buildUpon();

        uriBuilder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
        uriBuilder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));

        Uri newUri = uriBuilder.build();
        String finalUrl = newUri.toString();
        AdLogger.logDebug(null, StringDecoder.decode("") + finalUrl);
        eventQueue.sendRequest(finalUrl);
    }


    /*
     * The splash's reports (the main product's SplashActivity calls them): each is an event of
     * the app's tracker.
     */
    public static void trackEvent(String event) {
        getInstance(AppInitializer.getApp()).sendEvent(event, new JSONObject());
    }

    public static void trackLaunchSource(String source) {
        trackWith("launch_source", "source", source);
    }

    public static void trackSplashVideoPlay(boolean played) {
        trackWith("splash_video_play", "played", played);
    }

    public static void trackConsent(String result) {
        trackWith("consent", "result", result);
    }

    public static void trackPermissionDialogShow() {
        trackEvent("permission_dialog_show");
    }

    public static void trackPermissionResult(boolean granted) {
        trackWith("permission_result", "granted", granted);
    }

    public static void trackAdEvent(String tag, String source, String codeId, String positionId, String error) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("tag", tag);
            properties.put("source", source);
            properties.put("code_id", codeId);
            properties.put("position_id", positionId);
            properties.put("error", error);
        } catch (JSONException ignored) {
            // keys are never null here
        }
        getInstance(AppInitializer.getApp()).sendEvent("ad_event", properties);
    }

    private static void trackWith(String event, String key, Object value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException ignored) {
            // keys are never null here
        }
        getInstance(AppInitializer.getApp()).sendEvent(event, properties);
    }
}
