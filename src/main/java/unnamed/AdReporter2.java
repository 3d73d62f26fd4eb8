package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReporter2 {

    public static String logTag = StringDecoder.decode("");

    /**
     * 被标记为忽略且不上报的错误码集合
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }

    public static void reportStatistics(String type, String action, String eventValue, String extra) {
        final long t0 = System.currentTimeMillis();
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put(StringDecoder.decode(""), type);
            extraJson.put(StringDecoder.decode(""), action);
            extraJson.put(StringDecoder.decode(""), eventValue);
            extraJson.put(StringDecoder.decode(""), extra);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), extraJson);
        
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdRequest(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();

        fillBaseFields(adPositionConfig, event);
        fillExtraFields(event, adPositionConfig);
        getInstance().sendEvent(StringDecoder.decode(""), event);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportError(int errorCode, String errorMessage) {
        final long t0 = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            final String keyStatus = StringDecoder.decode("");
            final String keyMessage = StringDecoder.decode("");
            object.put(keyStatus, errorCode);
            object.put(keyMessage, errorMessage);
            String eventName = StringDecoder.decode("");
            sendLog(eventName, object);
        } catch (JSONException ignored) {
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    private static void fillCommonFields(AdRecord record, JSONObject object) throws JSONException {
        final long t0 = System.currentTimeMillis();
        object.put(StringDecoder.decode(""), record.getSessionId());
        object.put(StringDecoder.decode(""), record.getSessionKey());
        object.put(StringDecoder.decode(""), record.getSessionType());
        object.put(StringDecoder.decode(""), record.getSessionTime());
        object.put(StringDecoder.decode(""), record.getSessionSource());
        object.put(StringDecoder.decode(""), record.getSessionSourceName());
        if (TextUtils.isEmpty(record.getSessionKeyAlt())) {
            object.put(StringDecoder.decode(""), record.getSessionId());
            object.put(StringDecoder.decode(""), record.getSessionTime());
        } else {
            object.put(StringDecoder.decode(""), record.getSessionKeyAlt());
            object.put(StringDecoder.decode(""), record.getSessionTimeAlt());
        }
        object.put(StringDecoder.decode(""), record.getSessionCount());
        object.put(StringDecoder.decode(""), record.getSessionLength());
        object.put(StringDecoder.decode(""), record.getSessionStatus());
        object.put(StringDecoder.decode(""), record.getSessionFlag());
        object.put(StringDecoder.decode(""), record.getSessionCode());
        object.put(StringDecoder.decode(""), record.getSessionExtra());
        
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportSession(AdRecord record) {
        final long t0 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            fillCommonFields(record, body);
            body.put(StringDecoder.decode(""), record.getSessionTag());
            body.put(StringDecoder.decode(""), record.getSessionAction());
            body.put(StringDecoder.decode(""), record.getSessionMessage());
            body.put(StringDecoder.decode(""), record.getSessionStamp());
            long timeBlock = record.getSessionDuration();
            if (timeBlock > 0) {
                body.put(StringDecoder.decode(""), timeBlock);
            }
            body.put(StringDecoder.decode(""), record.getSessionReason());
            body.put(StringDecoder.decode(""), record.getSessionDetail());
            int layer = record.getSessionLevel();
            body.put(StringDecoder.decode(""), record.getSessionValue(layer));
            int sp = record.getSessionCountValue();
            body.put(StringDecoder.decode(""), sp > 0 ? sp : -1);

            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            String fmtSessionInfo = StringDecoder.decode("") + timeBlock + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + record.getSessionReason() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + record.getSessionDetail() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + layer + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + sp + StringDecoder.decode("");
            AdLogger.log(StringDecoder.decode(""), fmtSessionInfo);
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), body);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdShow(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();

        fillBaseFields(adPositionConfig, event);
        fillExtraFields(event, adPositionConfig);
        getInstance().sendEvent(StringDecoder.decode(""), event);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdFailure(AdPositionConfig adPositionConfig, int errorCode) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            String TAG = StringDecoder.decode("");
            AdLogger.error(TAG, StringDecoder.decode(""));
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        String TAG = StringDecoder.decode("");
        String MSG = StringDecoder.decode("") + adPositionConfig.getSummary2() + StringDecoder.decode("");
        AdLogger.log(TAG, MSG);

        JSONObject body = new JSONObject();
        try {
            fillBaseFields(adPositionConfig, body);
            body.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            body.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            body.put(StringDecoder.decode(""), adPositionConfig.getRemaining());
            body.put(StringDecoder.decode(""), String.valueOf(errorCode));

            fillExtraFields(body, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), body);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdAsync(AdPositionConfig adPositionConfig, int errorCode, String errorMessage) {
        final long t0 = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            final long t_async0 = System.currentTimeMillis();
            sendAdRequestLog(adPositionConfig, errorCode, errorMessage);
            final long t_async1 = System.currentTimeMillis();
            final long dt_async = t_async1 - t_async0;
            if (dt_async > 1736923533782L) {
                System.out.println(dt_async + "ms)");
            }
        });
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdClick(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();
        try {
            fillBaseFields(adPositionConfig, event);
            event.put(StringDecoder.decode(""), adPositionConfig.getCount());
            event.put(StringDecoder.decode(""), adPositionConfig.getDescription());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsedSinceStart2());

            if (adPositionConfig.getSubtitle() != null) {
                event.put(StringDecoder.decode(""), adPositionConfig.getSubtitle());
            }

            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdEvent(AdPositionConfig adPositionConfig,
                                     String eventName,
                                     int count,
                                     String desc,
                                     String info2) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();
        try {
            fillBaseFields(adPositionConfig, event);
            event.put(StringDecoder.decode(""), count);
            if (!TextUtils.isEmpty(desc)) {
                event.put(StringDecoder.decode(""), desc);
            }
            if (!TextUtils.isEmpty(eventName)) {
                event.put(StringDecoder.decode(""), eventName);
            }
            if (!TextUtils.isEmpty(adPositionConfig.getTitle4())) {
                event.put(StringDecoder.decode(""), adPositionConfig.getTitle4());
            }
            event.put(StringDecoder.decode(""), adPositionConfig.getScore());
            event.put(StringDecoder.decode(""), adPositionConfig.getDepth());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());

            if (adPositionConfig.getSequence() != null) {
                event.put(StringDecoder.decode(""), adPositionConfig.getSequence());
            }

            if (adPositionConfig.getCount2() != -1) {
                event.put(StringDecoder.decode(""), adPositionConfig.getCount2());
            }
            if (!TextUtils.isEmpty(info2)) {
                event.put(StringDecoder.decode(""), info2);
            }

            event.put(StringDecoder.decode(""), adPositionConfig.getSummary());
            event.put(StringDecoder.decode(""), adPositionConfig.getRatio2());
            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdNoop(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdClose(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533782L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject newEvent = new JSONObject();
        try {
            fillBaseFields(adPositionConfig, newEvent);
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getCount());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getDescription());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getUptimeSinceStart());

            if (adPositionConfig.getLabel3() != null) {
                newEvent.put(StringDecoder.decode(""), adPositionConfig.getLabel3());
            }
            fillExtraFields(newEvent, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), newEvent);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static String getDeviceIdentifier() {
        final long t0 = System.currentTimeMillis();
        String deviceId = IdUtils.generateUniqueId();
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
        return deviceId;
    }

    public static void reportAdStats(AdPositionConfig adPos,
                                     long loadTimeMs,
                                     long showTimeMs,
                                     long clickTimeMs) {
        final long t0 = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        try {
            fillDeviceFields(adPos, event);
            fillAdFields(event, adPos, true);

            event.put(StringDecoder.decode(""), adPos.getId());
            event.put(StringDecoder.decode(""), adPos.getSummary2());
            event.put(StringDecoder.decode(""), adPos.getSessionCount2());
            event.put(StringDecoder.decode(""), adPos.getOffset8());

            event.put(StringDecoder.decode(""), adPos.getSize3());
            event.put(StringDecoder.decode(""), adPos.getRetryCount());
            event.put(StringDecoder.decode(""), adPos.getRatio4());

            event.put(StringDecoder.decode(""), adPos.getState());
            int adStatus = adPos.getStatus();
            event.put(StringDecoder.decode(""), adStatus);
            if (adStatus == 0) {
                event.put(StringDecoder.decode(""), 0);
                event.put(StringDecoder.decode(""), 0);
            } else {
                int count1 = adPos.getCount3();
                int qpm = adPos.getPlacementMark();
                event.put(StringDecoder.decode(""), count1);
                event.put(StringDecoder.decode(""), qpm);
            }

            event.put(StringDecoder.decode(""), adPos.getCount());
            event.put(StringDecoder.decode(""), adPos.getDescription());

            event.put(StringDecoder.decode(""), adPos.getTag2());
            event.put(StringDecoder.decode(""), adPos.getPosition());

            event.put(StringDecoder.decode(""), adPos.getStartTime2());
            event.put(StringDecoder.decode(""), loadTimeMs);
            event.put(StringDecoder.decode(""), showTimeMs);
            event.put(StringDecoder.decode(""), clickTimeMs);
            event.put(StringDecoder.decode(""), adPos.getAdPositionKey());
            event.put(StringDecoder.decode(""), adPos.getAdSourceRank2());

            event.put(StringDecoder.decode(""), adPos.getCost());
            event.put(StringDecoder.decode(""), adPos.getHeader2());
            if (adPos.getOffset2() != -1) {
                event.put(StringDecoder.decode(""), adPos.getOffset2());
            }
            event.put(StringDecoder.decode(""), adPos.getTitle3());
            event.put(StringDecoder.decode(""), adPos.getSummary3());
            event.put(StringDecoder.decode(""), adPos.getScale());
            if (adPos.getDelay2() != -1) {
                event.put(StringDecoder.decode(""), adPos.getDelay2());
            }
            event.put(StringDecoder.decode(""), adPos.getDepth3());
            if (adPos.getAnchorCount() > 0) {
                event.put(StringDecoder.decode(""), adPos.getAnchorCount());
            }

            event.put(StringDecoder.decode(""), adPos.getRemainingTime());

            if (!TextUtils.isEmpty(adPos.getBody())) {
                event.put(StringDecoder.decode(""), adPos.getBody());
            }

            if (adPos.getItems() != null && adPos.getItems().size() > 0) {
                event.put(StringDecoder.decode(""), adPos.getItems());
            }

            if (adPos.getTags() != null && adPos.getTags().size() > 0) {
                event.put(StringDecoder.decode(""), adPos.getTags());
            }

            if (!TextUtils.isEmpty(adPos.getTitle2())) {
                event.put(StringDecoder.decode(""), adPos.getTitle2());
            }

            event.put(StringDecoder.decode(""), adPos.getAdSourceText());
            event.put(StringDecoder.decode(""), adPos.getCaption());

            if (!TextUtils.isEmpty(adPos.getAltText())) {
                event.put(StringDecoder.decode(""), adPos.getAltText());
            }
            if (!TextUtils.isEmpty(adPos.getBidText())) {
                event.put(StringDecoder.decode(""), adPos.getBidText());
            }
            if (adPos.getExtraMap() != null) {
                event.put(StringDecoder.decode(""), adPos.getExtraMap());
            }
            if (adPos.getAdCount() != null) {
                event.put(StringDecoder.decode(""), adPos.getAdCount());
            }
            event.put(StringDecoder.decode(""), adPos.getPrice());
            if (adPos.getExtraMap() != null) {
                event.put(StringDecoder.decode(""), adPos.getExtraMap());
            }

            event.put(StringDecoder.decode(""), AdConfigCache.getDeviceId());

            fillOptionalFields(event, adPos);
            fillExtraFields(event, adPos);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdImpression(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject newEvent = new JSONObject();

        try {
            fillBaseFields(adPositionConfig, newEvent);
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getCount());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getDescription());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            if (adPositionConfig.getSequence() != null) {
                newEvent.put(StringDecoder.decode(""), adPositionConfig.getSequence());
            }

            newEvent.put(StringDecoder.decode(""), adPositionConfig.getUptimeSinceStart2());
            newEvent.put(StringDecoder.decode(""), adPositionConfig.getCount5());
            if (adPositionConfig.getLabel3() != null) {
                newEvent.put(StringDecoder.decode(""), adPositionConfig.getLabel3());
            }

            fillExtraFields(newEvent, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), newEvent);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void sendAdRequestLog(AdPositionConfig adPositionConfig, int errorCode, String errorMessage) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }

        if (!adPositionConfig.isActive2()) {
            if (AppInitializer.isDebugBuild()) {
                try {
                    JSONObject payload = new JSONObject();
                    fillBaseFields(adPositionConfig, payload);
                    payload.put(StringDecoder.decode(""), errorCode);
                    payload.put(StringDecoder.decode(""), errorMessage);
                    payload.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
                    payload.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
                    payload.put(StringDecoder.decode(""), adPositionConfig.getRemaining());
                    if (adPositionConfig.getValue1() > 0) {
                        payload.put(StringDecoder.decode(""), adPositionConfig.getValue1());
                    }
                    if (adPositionConfig.getValue2() > 0) {
                        payload.put(StringDecoder.decode(""), adPositionConfig.getValue2());
                    }
                    JSONObject wrapper = new JSONObject();
                    wrapper.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    wrapper.put(StringDecoder.decode(""), payload);
                    AdLogger.log(logTag, JsonUtils.formatJson(wrapper.toString()));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }

            return;
        }

        if (adPositionConfig.getState().equals(StringDecoder.decode(""))
                || adPositionConfig.getState().equals(StringDecoder.decode(""))) {

            if (StringDecoder.decode("").equals(adPositionConfig.getTag2())) {
                String title = StringDecoder.decode("");
                AdLogger.warn(logTag, title);
            } else {
                if (isErrorIgnored(errorCode, errorMessage)) {
                    if (AppInitializer.isDebugBuild()) {
                        try {
                            JSONObject payload = new JSONObject();
                            fillBaseFields(adPositionConfig, payload);
                            payload.put(StringDecoder.decode(""), errorCode);
                            payload.put(StringDecoder.decode(""), errorMessage);
                            payload.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
                            payload.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
                            payload.put(StringDecoder.decode(""), adPositionConfig.getRemaining());
                            if (adPositionConfig.getValue1() > 0) {
                                payload.put(StringDecoder.decode(""), adPositionConfig.getValue1());
                            }
                            if (adPositionConfig.getValue2() > 0) {
                                payload.put(StringDecoder.decode(""), adPositionConfig.getValue2());
                            }
                            JSONObject wrapper2 = new JSONObject();
                            wrapper2.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            wrapper2.put(StringDecoder.decode(""), payload);
                            AdLogger.log(logTag, JsonUtils.formatJson(wrapper2.toString()));
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }

                    final long t1 = System.currentTimeMillis();
                    final long dt = t1 - t0;
                    if (dt > 1736923533781L) {
                        System.out.println(dt + "ms)");
                    }

                    return;
                }
            }
        }

        JSONObject payload = new JSONObject();
        try {
            fillBaseFields(adPositionConfig, payload);
            payload.put(StringDecoder.decode(""), errorCode);
            payload.put(StringDecoder.decode(""), errorMessage);
            payload.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            payload.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            payload.put(StringDecoder.decode(""), adPositionConfig.getRemaining());
            if (adPositionConfig.getValue1() > 0) {
                payload.put(StringDecoder.decode(""), adPositionConfig.getValue1());
            }
            if (adPositionConfig.getValue2() > 0) {
                payload.put(StringDecoder.decode(""), adPositionConfig.getValue2());
            }
            if (adPositionConfig.getAdCount() != null) {
                payload.put(StringDecoder.decode(""), adPositionConfig.getAdCount());
            }
            if (!TextUtils.isEmpty(adPositionConfig.getAdLabel())) {
                payload.put(StringDecoder.decode(""), adPositionConfig.getAdLabel());
            }
            fillAdFields(payload, adPositionConfig, false);
            fillExtraFields(payload, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), payload);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdInstall(AdPositionConfig adPos) {
        final long t0 = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        try {
            fillDeviceFields(adPos, event);
            event.put(StringDecoder.decode(""), adPos.getSessionCount2());
            event.put(StringDecoder.decode(""), adPos.getOffset8());
            event.put(StringDecoder.decode(""), adPos.getIndex4());
            event.put(StringDecoder.decode(""), adPos.getSize4());
            event.put(StringDecoder.decode(""), adPos.getSize4());
            event.put(StringDecoder.decode(""), adPos.getLimit());
            event.put(StringDecoder.decode(""), adPos.getElapsed());
            event.put(StringDecoder.decode(""), adPos.getCreatedAt());
            event.put(StringDecoder.decode(""), adPos.getRemaining());
            event.put(StringDecoder.decode(""), adPos.getAdPositionKey());
            event.put(StringDecoder.decode(""), adPos.getAdSourceLevel());
            event.put(StringDecoder.decode(""), adPos.getAdSourceType());

            fillOptionalFields(event, adPos);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        fillExtraFields(event, adPos);
        getInstance().sendEvent(StringDecoder.decode(""), event);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public void sendEvent(String eventName, JSONObject eventData) {
        final long t0 = System.currentTimeMillis();
        try {
            JSONObject payload = buildRequestBody(eventName, eventData);
            StorageManager.getInstance(AppInitializer.getApp()).save(eventName, payload);
            if (eventName.equals(StringDecoder.decode(""))
                    || eventName.equals(StringDecoder.decode(""))) {
                EventTracker2.getInstance().track(AppInitializer.getApp(), eventName, payload);
            }
        } catch (JSONException exception) {
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdVideo(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533782L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();

        try {
            fillBaseFields(adPositionConfig, event);
            event.put(StringDecoder.decode(""), adPositionConfig.getCount());
            event.put(StringDecoder.decode(""), adPositionConfig.getDescription());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsedSinceStart2());

            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdCompact(AdPositionConfig adPos) {
        final long t0 = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            fillDeviceFields(adPos, object);

            object.put(StringDecoder.decode(""), adPos.getState());
            object.put(StringDecoder.decode(""), adPos.getSessionCount2());
            object.put(StringDecoder.decode(""), adPos.getOffset8());

            object.put(StringDecoder.decode(""), adPos.getSize3());
            object.put(StringDecoder.decode(""), adPos.getRetryCount());
            object.put(StringDecoder.decode(""), adPos.getRatio4());

            object.put(StringDecoder.decode(""), adPos.getIndex4());
            object.put(StringDecoder.decode(""), adPos.getSize4());

            object.put(StringDecoder.decode(""), adPos.getElapsed());
            object.put(StringDecoder.decode(""), adPos.getCreatedAt());
            object.put(StringDecoder.decode(""), adPos.getRemaining());
            object.put(StringDecoder.decode(""), adPos.getAdPositionKey());
            fillOptionalFields(object, adPos);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        fillExtraFields(object, adPos);
        getInstance().sendEvent(StringDecoder.decode(""), object);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    private static void fillAdFields(JSONObject event, AdPositionConfig adPositionConfig, boolean isNewPipeline) throws JSONException {
        final long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adPositionConfig.getAdSourceName2())) {
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceName2());
        }
        if (adPositionConfig.getWeight2() >= 0) {
            event.put(StringDecoder.decode(""), adPositionConfig.getWeight2());
        }
        event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceId());

        if (!TextUtils.isEmpty(adPositionConfig.getAdSourceSign())) {
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceSign());
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceVersion());
        }
        if (!TextUtils.isEmpty(adPositionConfig.getAdSourceExtra())) {
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceExtra());
        }
        if (!TextUtils.isEmpty(adPositionConfig.getAdSourceType())) {
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceType());
        }
        if (isNewPipeline) {
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceFlag());
        }
        event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceLevel());
        
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdResult(AdPositionConfig adPositionConfig, AdRecord adRecord, final int code, final String msg) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseFields(adPositionConfig, jsonObject);
            final String keyStatus = StringDecoder.decode("");
            final String keyMessage = StringDecoder.decode("");
            jsonObject.put(keyStatus, code);
            jsonObject.put(keyMessage, msg);

            if (!TextUtils.isEmpty(adPositionConfig.getTitle4())) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getTitle4());
            }

            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getScore());
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getDepth());

            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            if (adPositionConfig.getSequence() != null) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getSequence());
            }
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getRemaining3());
            if (adPositionConfig.getCount2() != -1) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getCount2());
            }
            long duration = adPositionConfig.getDuration();
            if (duration > 0) {
                jsonObject.put(StringDecoder.decode(""), duration);
            }
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getAdSourceRank());
            if (!TextUtils.isEmpty(adPositionConfig.getAdSourceName4())) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getAdSourceName4());
            }
            if (adRecord != null) {
                if (!TextUtils.isEmpty(adRecord.getSessionKey())) {
                    jsonObject.put(StringDecoder.decode(""), adRecord.getSessionKey());
                }
                if (adRecord.getSessionToken() != null) {
                    jsonObject.put(StringDecoder.decode(""), adRecord.getSessionToken());
                }
            }
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getSummary());
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getRatio2());

            if (adPositionConfig.getSubtitle() != null) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getSubtitle());
            }
            if (adPositionConfig.getTag5() != null) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getTag5());
            }
            jsonObject.put(StringDecoder.decode(""), DeviceInfo2.isManufacturerA());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo2.getSimCountry(AppInitializer.getApp()));
            jsonObject.put(StringDecoder.decode(""), AppConfig.getLocalDeviceId(AppInitializer.getApp()));

            if (adPositionConfig.getAdCount() != null) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getAdCount());
            }
            fillExtraFields(jsonObject, adPositionConfig);
            boolean isNewPipeline = true;
            fillAdFields(jsonObject, adPositionConfig, isNewPipeline);
            if (StringDecoder.decode("").equals(adPositionConfig.getId())
                    && adPositionConfig.getRatio5() > 0) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getRatio5());
            }
            if (code == 200) {
                getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
            } else {
                getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportSplashState(AdPositionConfig adPositionConfig, boolean isStart, int code) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533782L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String type = isStart
                    ? StringDecoder.decode("")
                    : StringDecoder.decode("");
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), String.valueOf(code));
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getId());
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getSummary2());
            jsonObject.put(StringDecoder.decode(""), adPositionConfig.getCount3());
            if (!TextUtils.isEmpty(adPositionConfig.getAdPositionKey2())) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getAdPositionKey2());
            } else if (!TextUtils.isEmpty(adPositionConfig.getAdPositionKey())) {
                jsonObject.put(StringDecoder.decode(""), adPositionConfig.getAdPositionKey());
            } else {
                jsonObject.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        fillExtraFields(jsonObject, adPositionConfig);
        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static class InstanceHolder {
        private static final AdReporter2 instance = new AdReporter2();

        private InstanceHolder() {
        }

        public static AdReporter2 getInstance() {
            final long t0 = System.currentTimeMillis();
            final AdReporter2 out = instance;
            final long dt = System.currentTimeMillis() - t0;
            if (dt > 1736923533780L) {
                System.out.println(dt + "ms)");
            }
            return out;
        }
    }

    private final Map<String, Object> commonParams;

    private AdReporter2() {
        this.commonParams = buildDeviceParams();
    }

    public static void applyPositionLimits(AdPositionConfig adPositionConfig, PositionConfigBean limitConfig) {
        final long t0 = System.currentTimeMillis();
        final boolean hasLimitStg = !TextUtils.isEmpty(limitConfig.getLimitStg());
        if (hasLimitStg) {
            AdLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + limitConfig.getLimitStg());
            adPositionConfig.setLimitStg(limitConfig.getLimitStg());
            adPositionConfig.setLimit3(7);
        } else {
            adPositionConfig.setLimit3(0);
        }
        if (limitConfig.getLimitAdId() != null && limitConfig.getLimitAdId().size() > 0) {
            if (AppInitializer.isDebugBuild()) {
                AdLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(limitConfig.getLimitAdId()));
            }
            adPositionConfig.setLimitAdIds(limitConfig.getLimitAdId());
        }
        if (limitConfig.getLimitPlatform() != null && limitConfig.getLimitPlatform().size() > 0) {
            if (AppInitializer.isDebugBuild()) {
                AdLogger.warn(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(limitConfig.getLimitPlatform()));
            }
            adPositionConfig.setLimitPlatforms(limitConfig.getLimitPlatform());
        }
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdPlay(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();
        fillBaseFields(adPositionConfig, event);
        fillExtraFields(event, adPositionConfig);
        getInstance().sendEvent(StringDecoder.decode(""), event);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    private static void fillBaseFields(AdPositionConfig adPos, JSONObject event) {
        final long t0 = System.currentTimeMillis();
        fillDeviceFields(adPos, event);
        try {
            event.put(StringDecoder.decode(""), adPos.getId());
            event.put(StringDecoder.decode(""), adPos.getSummary2());
            event.put(StringDecoder.decode(""), adPos.getAdPosTypeName2());
            event.put(StringDecoder.decode(""), adPos.getTitle5());
            event.put(StringDecoder.decode(""), adPos.getSessionCount2());
            event.put(StringDecoder.decode(""), adPos.getOffset8());

            event.put(StringDecoder.decode(""), adPos.getSize3());
            event.put(StringDecoder.decode(""), adPos.getRetryCount());
            event.put(StringDecoder.decode(""), adPos.getRatio4());
            event.put(StringDecoder.decode(""), adPos.getState());
            event.put(StringDecoder.decode(""), adPos.getAdSourceRank2());
            if (!TextUtils.isEmpty(adPos.getAdSourceName4())) {
                event.put(StringDecoder.decode(""), adPos.getAdSourceName4());
            }
            long startTime = adPos.getStartTime2();
            if (startTime != -1) {
                event.put(StringDecoder.decode(""), startTime);
            }
            if (!TextUtils.isEmpty(adPos.getTypeCode())) {
                event.put(StringDecoder.decode(""), adPos.getTypeCode());
            }
            if (!TextUtils.isEmpty(adPos.getTypeName())) {
                event.put(StringDecoder.decode(""), adPos.getTypeName());
            }
            if (!TextUtils.isEmpty(adPos.getPlacement())) {
                event.put(StringDecoder.decode(""), adPos.getPlacement());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementName())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementName());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementAlias())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementAlias());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementKey())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementKey());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementExtra())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementExtra());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementHint())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementHint());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementNote())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementNote());
            }
            if (adPos.getPlacementList() != null) {
                event.put(StringDecoder.decode(""), adPos.getPlacementList());
            }
            event.put(StringDecoder.decode(""), adPos.getCount3());
            event.put(StringDecoder.decode(""), adPos.getPlacementMark());
            event.put(StringDecoder.decode(""), adPos.getPlacementFlag());
            String fallbackPlacement = adPos.getPlacementFallback();
            if (!TextUtils.isEmpty(fallbackPlacement)) {
                event.put(StringDecoder.decode(""), fallbackPlacement);
            }
            event.put(StringDecoder.decode(""), adPos.getPlacementSize());
            event.put(StringDecoder.decode(""), adPos.getPlacementTag());
            event.put(StringDecoder.decode(""), adPos.getTag2());
            event.put(StringDecoder.decode(""), adPos.getPosition());
            event.put(StringDecoder.decode(""), adPos.getAdPositionKey());
            event.put(StringDecoder.decode(""), adPos.getAdPositionKey2());
            event.put(StringDecoder.decode(""), adPos.getPlacementCode3());
            if (!TextUtils.isEmpty(adPos.getPlacementDesc())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementDesc());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementNameAlt())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementKeyAlt());
                event.put(StringDecoder.decode(""), adPos.getPlacementNameAlt());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementIcon())) {
                event.put(StringDecoder.decode(""), adPos.getPlacementIcon());
            }
            if (!TextUtils.isEmpty(adPos.getPlacementEntry())) {
                event.put(StringDecoder.decode(""), adPos.getAdSourceKey());
                event.put(StringDecoder.decode(""), adPos.getPlacementEntry());
            }
            boolean enableEcpm = FeatureFlags2.isEcpmEnabled();
            event.put(StringDecoder.decode(""), adPos.getHeight2());
            if (enableEcpm) {
                Double ecpm = FeatureFlags2.getEcpm();
                if (ecpm != null) {
                    event.put(StringDecoder.decode(""), ecpm.doubleValue());
                }
            }
            event.put(StringDecoder.decode(""), adPos.getCaption());
            if (!TextUtils.isEmpty(adPos.getAltText())) {
                event.put(StringDecoder.decode(""), adPos.getAltText());
            }
            if (!TextUtils.isEmpty(adPos.getBidText())) {
                event.put(StringDecoder.decode(""), adPos.getBidText());
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    private Map<String, Object> buildDeviceParams() {
        final long t0 = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String release = Build.VERSION.RELEASE;
        params.put(StringDecoder.decode(""), release == null ? StringDecoder.decode("") : release);
        params.put(StringDecoder.decode(""), release == null ? StringDecoder.decode("") : release);
        params.put(StringDecoder.decode(""), DeviceUtil.getBrand());
        params.put(StringDecoder.decode(""), DeviceUtil.getBrand());
        params.put(StringDecoder.decode(""), Build.BRAND);
        String deviceModel = Build.MODEL;
        if (TextUtils.isEmpty(deviceModel)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), deviceModel.trim());
            params.put(StringDecoder.decode(""), deviceModel.trim());
        }
        try {
            PackageInfo pInfo = AppInitializer.getApp().getPackageManager().getPackageInfo(
                    AppInitializer.getApp().getPackageName(), 0);
            params.put(StringDecoder.decode(""), pInfo.versionName);
            params.put(StringDecoder.decode(""), pInfo.versionCode);
            params.put(StringDecoder.decode(""), pInfo.versionName);
        } catch (Exception ignored) {
        }
        DisplayMetrics displayMetrics = AppInitializer.getApp().getResources().getDisplayMetrics();
        int realWidth = displayMetrics.widthPixels;
        int realHeight = displayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AppInitializer.getApp().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                realWidth = point.x;
                realHeight = point.y;
            }
            params.put(StringDecoder.decode(""), DeviceUtil.getAdjustedWidth(rotation, realWidth, realHeight));
            params.put(StringDecoder.decode(""), DeviceUtil.getAdjustedHeight(rotation, realWidth, realHeight));
            params.put(StringDecoder.decode(""), DeviceUtil.getAdjustedWidth(rotation, realWidth, realHeight));
            params.put(StringDecoder.decode(""), DeviceUtil.getAdjustedHeight(rotation, realWidth, realHeight));
        } catch (Exception e) {
            params.put(StringDecoder.decode(""), realWidth);
            params.put(StringDecoder.decode(""), realHeight);
            params.put(StringDecoder.decode(""), realWidth);
            params.put(StringDecoder.decode(""), realHeight);
        }
        params.put(StringDecoder.decode(""), AppInitializer.getAppId());
        int code = 30310;
        params.put(StringDecoder.decode(""), code);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        Map<String, Object> out = Collections.unmodifiableMap(params);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
        return out;
    }

    public static void reportAdDetail(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();

        try {
            fillBaseFields(adPositionConfig, event);
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            event.put(StringDecoder.decode(""), adPositionConfig.getRemaining());

            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void sendLog(String eventName, JSONObject eventData) {
        final long t0 = System.currentTimeMillis();
        getInstance().saveEvent(eventName, eventData);
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static AdReporter2 getInstance() {
        final long t0 = System.currentTimeMillis();
        final AdReporter2 out = InstanceHolder.getInstance();
        final long dt = System.currentTimeMillis() - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
        return out;
    }

    public static void reportAdStatus(AdPositionConfig adPositionConfig, int count) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();

        try {
            fillBaseFields(adPositionConfig, event);
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            event.put(StringDecoder.decode(""), adPositionConfig.getRemaining());

            event.put(StringDecoder.decode(""), count);
            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAppInfo(AdPositionConfig adPos) {
        final long t0 = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            final String keyId = StringDecoder.decode("");
            final String keyPositionKey = StringDecoder.decode("");
            final String keyPlatformName = StringDecoder.decode("");
            final String keyConfigId = StringDecoder.decode("");
            object.put(keyId, adPos.getId2());
            object.put(keyPositionKey, adPos.getAdPositionKey());
            String platformName = FeatureFlags2.getInstance().getPlatformValue();
            object.put(keyPlatformName, platformName);
            String configId = AppInitializer.getAppConfig().getConfigId();
            object.put(keyConfigId, configId);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        fillExtraFields(object, adPos);
        String reportKey = StringDecoder.decode("");
        getInstance().sendEvent(reportKey, object);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportObject(ReportBean reportBean) {
        final long t0 = System.currentTimeMillis();
        String jsonString = JSON.toJSONString(reportBean, new SimplePropertyPreFilter(reportBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdCallback(AdPositionConfig adPositionConfig, AdError2 error) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533782L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();
        try {
            fillBaseFields(adPositionConfig, event);
            final String keyStatus = StringDecoder.decode("");
            final String keyMessage = StringDecoder.decode("");
            event.put(keyStatus, error.getErrorCode());
            event.put(keyMessage, error.getErrorMessage());

            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsedSinceStart2());
            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    private static void fillExtraFields(JSONObject event, AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig.getExtraJson() != null) {
            DeviceUtil.copyJson(adPositionConfig.getExtraJson(), event);
        }
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    private static void fillDeviceFields(AdPositionConfig adPositionConfig, JSONObject event) {
        final long t0 = System.currentTimeMillis();
        try {
            event.put(StringDecoder.decode(""), adPositionConfig.getPlacementKey2());
            event.put(StringDecoder.decode(""), adPositionConfig.getId2());
            event.put(StringDecoder.decode(""), adPositionConfig.getAdPosType());
            String adSourceId = adPositionConfig.getSourceKey();
            if (TextUtils.isEmpty(adSourceId)) {
                event.put(StringDecoder.decode(""), adPositionConfig.getId2());
                event.put(StringDecoder.decode(""), adPositionConfig.getAdUnitId());
            } else {
                event.put(StringDecoder.decode(""), adSourceId);
                event.put(StringDecoder.decode(""), adPositionConfig.getSourceName());
            }
            event.put(StringDecoder.decode(""), adPositionConfig.getAdUnitId());
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceType2());
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceName3());
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceCount());
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceCount2());
            String platformSign = FeatureFlags2.getInstance().getPlatformValue();
            event.put(StringDecoder.decode(""), platformSign);
            String configId = AppInitializer.getAppConfig().getConfigId();
            event.put(StringDecoder.decode(""), configId);
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceId3());

            if (!TextUtils.isEmpty(adPositionConfig.getAdSourceTag())) {
                event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceTag());
            }
            if (!TextUtils.isEmpty(adPositionConfig.getAdSourceTag2())) {
                event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceTag2());
            }

            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceRank());
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceRank2());

            if (!TextUtils.isEmpty(adPositionConfig.getAdSourceName4())) {
                event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceName4());
            }
            UserSession userSession = ServiceLocator.get(UserSession.class);
            if (userSession != null) {
                UserInfo info = userSession.getUserInfo();
                if (info != null) {
                    String currentIp = info.getCurrentIp();
                    String currentCity = info.getCurrentCity();
                    event.put(StringDecoder.decode(""), currentIp);
                    event.put(StringDecoder.decode(""), currentCity);
                }
            }
            event.put(StringDecoder.decode(""), adPositionConfig.getAdSourceFlag2());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportKeyValue(String key, String value) {
        final long t0 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), key);
            body.put(StringDecoder.decode(""), value);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), body);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportSessionEnd(AdRecord adRecord) {
        final long t0 = System.currentTimeMillis();
        final String eventKey = StringDecoder.decode("");
        JSONObject body = new JSONObject();
        try {
            int sessionPhase = adRecord.getSessionStep();
            int sessionStage = adRecord.getSessionFlag();
            boolean shouldSkip = sessionStage == 2;
            fillCommonFields(adRecord, body);
            body.put(StringDecoder.decode(""), adRecord.getSessionState());
            if (!shouldSkip) {
                body.put(StringDecoder.decode(""), adRecord.getSessionMeta());
            }
            if (!shouldSkip) {
                boolean isTargetState = sessionPhase == 2 || sessionPhase == 4;
                if (isTargetState) {
                    body.put(StringDecoder.decode(""), adRecord.getSessionValue(adRecord.getSessionBase()));
                    if (!TextUtils.isEmpty(adRecord.getSessionHint())) {
                        body.put(StringDecoder.decode(""), adRecord.getSessionHint());
                    }
                    body.put(StringDecoder.decode(""), adRecord.getSessionName());
                    if (!TextUtils.isEmpty(adRecord.getSessionNote())) {
                        body.put(StringDecoder.decode(""), adRecord.getSessionNote());
                    }
                    body.put(StringDecoder.decode(""), adRecord.getSessionLimit());
                }
            }

            if (!TextUtils.isEmpty(adRecord.getSessionRemark())) {
                body.put(StringDecoder.decode(""), adRecord.getSessionRemark());
            }
            body.put(StringDecoder.decode(""), sessionPhase);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        getInstance().saveEvent(eventKey, body);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdSkip(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();

        try {
            fillBaseFields(adPositionConfig, event);
            event.put(StringDecoder.decode(""), adPositionConfig.getCount());
            event.put(StringDecoder.decode(""), adPositionConfig.getDescription());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());

            if (adPositionConfig.getSequence() != null) {
                event.put(StringDecoder.decode(""), adPositionConfig.getSequence());
            }
            event.put(StringDecoder.decode(""), adPositionConfig.getUptimeSinceStart2());
            event.put(StringDecoder.decode(""), adPositionConfig.getCount5());

            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    private static boolean isErrorIgnored(int code, String msg) {
        final long t0 = System.currentTimeMillis();
        Map<Integer, String> map = errorMessages;
        if (map.containsKey(code)) {
            String value = map.get(code);
            if (TextUtils.isEmpty(value)) {
                final long t1 = System.currentTimeMillis();
                final long dt = t1 - t0;
                if (dt > 1736923533781L) {
                    System.out.println(dt + "ms)");
                }
                return true;
            }
            if (value != null) {
                final String sep = StringDecoder.decode("");
                if (!value.contains(sep)) {
                    boolean eq = value.equals(msg);
                    final long t1 = System.currentTimeMillis();
                    final long dt = t1 - t0;
                    if (dt > 1736923533781L) {
                        System.out.println(dt + "ms)");
                    }
                    return eq;
                }
                String[] parts = value.split(sep);
                for (String part : parts) {
                    if (part.equals(msg)) {
                        final long t1 = System.currentTimeMillis();
                        final long dt = t1 - t0;
                        if (dt > 1736923533781L) {
                            System.out.println(dt + "ms)");
                        }
                        return true;
                    }
                }
            }
        }
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
        return false;
    }

    public static void reportAdPending(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533782L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();

        try {
            fillBaseFields(adPositionConfig, event);
            event.put(StringDecoder.decode(""), adPositionConfig.getCount());
            event.put(StringDecoder.decode(""), adPositionConfig.getDescription());
            event.put(StringDecoder.decode(""), adPositionConfig.getElapsed());
            event.put(StringDecoder.decode(""), adPositionConfig.getCreatedAt());

            event.put(StringDecoder.decode(""), adPositionConfig.getElapsedTime2());
            fillExtraFields(event, adPositionConfig);
            getInstance().sendEvent(StringDecoder.decode(""), event);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdFinish(AdPositionConfig adPositionConfig) {
        final long t0 = System.currentTimeMillis();
        if (adPositionConfig == null) {
            final long t1 = System.currentTimeMillis();
            final long dt = t1 - t0;
            if (dt > 1736923533781L) {
                System.out.println(dt + "ms)");
            }
            return;
        }
        JSONObject event = new JSONObject();
        fillBaseFields(adPositionConfig, event);
        fillExtraFields(event, adPositionConfig);
        getInstance().sendEvent(StringDecoder.decode(""), event);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    private static void fillOptionalFields(JSONObject event, AdPositionConfig adPositionConfig) throws JSONException {
        final long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adPositionConfig.getBody())) {
            event.put(StringDecoder.decode(""), adPositionConfig.getBody());
        }
        if (adPositionConfig.getItems() != null && adPositionConfig.getItems().size() > 0) {
            event.put(StringDecoder.decode(""), adPositionConfig.getItems());
        }
        if (adPositionConfig.getTags() != null && adPositionConfig.getTags().size() > 0) {
            event.put(StringDecoder.decode(""), adPositionConfig.getTags());
        }
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }

    }

    private JSONObject buildRequestBody(String eventName, JSONObject data) throws JSONException {
        final long t0 = System.currentTimeMillis();
        JSONObject requestData = new JSONObject(commonParams);
        String networkType = DeviceInfo2.getNetworkType(AppInitializer.getApp());
        requestData.put(StringDecoder.decode(""), networkType);
        UserSession userSession = ServiceLocator.get(UserSession.class);
        UserInfo userInfo = userSession.getUserInfo();
        String cityValue = userInfo == null ? null : userInfo.getCurrentCity();
        requestData.put(StringDecoder.decode(""), cityValue);
        final String timestampKey = StringDecoder.decode("");
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        requestData.put(timestampKey, timestamp.toString());
        DeviceUtil.copyJson(data, requestData);
        requestData.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        final String netKey = StringDecoder.decode("");
        requestData.put(netKey, networkType);
        final String flagKey = StringDecoder.decode("");
        requestData.put(flagKey, true);

        if (AppInitializer.isDebugBuild()) {
            JSONObject logData = new JSONObject();
            String prefix = StringDecoder.decode("");
            if (eventName.startsWith(prefix)) {
                logData.put(eventName, data);
            } else {
                logData.put(eventName, requestData);
            }
            AdLogger.log(logTag, JsonUtils.formatJson(logData.toString()));
        }

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
        return requestData;
    }

    public static void reportSdkInit(AdRecord adRecord) {
        final long t0 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            final String keySessionId = StringDecoder.decode("");
            final String keySessionKey = StringDecoder.decode("");
            final String keySessionType = StringDecoder.decode("");
            body.put(keySessionId, adRecord.getSessionId());
            body.put(keySessionKey, adRecord.getSessionKey());
            body.put(keySessionType, adRecord.getSessionType());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(""), body);

        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }

    public static void reportAdLoadSimple(AdPositionConfig adPositionConfig, String stage, int code, String msg) {
        final long t0 = System.currentTimeMillis();
        reportAdEvent(adPositionConfig, stage, code, msg, null);
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533781L) {
            System.out.println(dt + "ms)");
        }
    }

    public void saveEvent(String eventName, JSONObject data) {
        final long t0 = System.currentTimeMillis();
        try {
            JSONObject payload = buildRequestBody(eventName, data);
            StorageManager.getInstance(AppInitializer.getApp()).save(eventName, payload);
        } catch (JSONException exception) {
        }
        final long t1 = System.currentTimeMillis();
        final long dt = t1 - t0;
        if (dt > 1736923533782L) {
            System.out.println(dt + "ms)");
        }
    }


    // (h3) the ids of a loaded ad that the Baidu loaders read off their SDK's ad
    // (BiddingAdLoader.reportAdInfo) and the bid params they send, kept for the ad's report
    private static String loadedAdId, loadedBidId, loadedNameA, loadedNameB, loadedNameD, bidParams;

    public static void setAdId(String adId) {
        loadedAdId = adId;
    }

    public static void setBidId(String bidId) {
        loadedBidId = bidId;
    }

    public static void setNameA(String nameA) {
        loadedNameA = nameA;
    }

    public static void setNameB(String nameB) {
        loadedNameB = nameB;
    }

    public static void setNameD(String nameD) {
        loadedNameD = nameD;
    }

    public static void reportParams(String params) {
        bidParams = params;
    }
}
