package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReporter {

    private volatile static AdReporter instance;
    private Context context;
    private EventStore store;

    private AdReporter(Context context) {

        this.context = context.getApplicationContext();
        this.store = new EventStore(context.getApplicationContext());
    }

    public static AdReporter getInstance(Context context) {

        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdReporter.class) {
                try {
                    if (instance == null) {
                        instance = new AdReporter(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736923524132L) {
                        System.out.println(elapsed + "");
                    }
                    throw e;
                }
            }
        }

        AdReporter result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

        return result;
    }

    private void dispatchJson(@NonNull JSONObject json, int type) {

        long start = System.currentTimeMillis();
        String eventName;
        switch (type) {
            case 0: {
                eventName = StringDecoder.decode("");
                break;
            }
            case 1: {
                eventName = StringDecoder.decode("");
                break;
            }
            case 3: {
                eventName = StringDecoder.decode("");
                break;
            }
            case 4: {
                eventName = StringDecoder.decode("");
                break;
            }
            case 5: {
                eventName = StringDecoder.decode("");
                break;
            }
            case 6: {
                eventName = StringDecoder.decode("");
                break;
            }
            default: {
                eventName = "";
                break;
            }
        }

        if (TextUtils.isEmpty(eventName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923524133L) {
                System.out.println(elapsed + "");
            }

        } else {
            // Move the entries of the nested object up to the top level
            JSONObject nested = json.optJSONObject(StringDecoder.decode(""));
            if (nested != null) {
                json.remove(StringDecoder.decode(""));

                try {
                    Iterator<String> keys = nested.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        json.put(key, nested.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            EventTracker2.getInstance().track(context, eventName, json);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923524133L) {
                System.out.println(elapsed + "");
            }

        }
    }

    private void buildAndSend(String adPosition, String type, String source, int eventType, int extraField, AdRequest request, Map<String, Object> extras, Map<String, Object> customParams) {

        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        int position = -1;

        try {
            position = Integer.parseInt(adPosition);
        } catch (Exception e) {
        }

        try {
            json.put(StringDecoder.decode(""), position);
            json.put(StringDecoder.decode(""), type);
            json.put(StringDecoder.decode(""), extraField);
            json.put(StringDecoder.decode(""), source);
            json.put(StringDecoder.decode(""), eventType > 0 ? String.valueOf(eventType) : "");
            json.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(type, StringDecoder.decode("")) ? "" : ""));
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }

            if (customParams == null) {
                customParams = new HashMap<>();
            }

            UserInfo userInfo = ServiceLocator.get(UserSession.class).getUserInfo();
            String city;
            if (userInfo == null) {
                city = null;
            } else {
                city = userInfo.getCurrentCity();
            }

            customParams.put(StringDecoder.decode(""), city);
            json.put(StringDecoder.decode(""), new JSONObject(customParams));
            ILocationContainer locationContainer = ServiceLocator.get(ILocationContainer.class);
            int primaryId = locationContainer.getPrimaryId(context);
            if (primaryId > 0) {
                json.put(StringDecoder.decode(""), primaryId);
            }

            int secondaryId = locationContainer.getSecondaryId(context);
            if (secondaryId > 0) {
                json.put(StringDecoder.decode(""), secondaryId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.dispatchJson(json, extraField);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524133L) {
            System.out.println(elapsed + "");
        }

    }

    private void sendEvent(String adPosition, String type, String source, int eventType, int extraField, AdRequest request, Map<String, Object> extras) {

        long start = System.currentTimeMillis();
        this.buildAndSend(adPosition, type, source, eventType, extraField, request, extras, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportWithExtras(AdRequest request, String adPosition, String type, int eventType, Map<String, Object> extras, Map<String, Object> userInfo) {

        long start = System.currentTimeMillis();
        this.buildAndSend(request.getPositionId(), adPosition, type, eventType, 6, request, extras, userInfo);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportType2(String adPosition, String type, String source, int eventType, Map<String, Object> extras) {

        long start = System.currentTimeMillis();
        this.sendEvent(adPosition, type, source, eventType, 2, null, extras);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void fetchAndReport(int id, String placeId, String providerName, String adName, String origin) {

        long start = System.currentTimeMillis();
        this.store.sendRequest(id, placeId, providerName, adName, origin, response -> {
            long callbackStart = System.currentTimeMillis();
            Logger.info(null, StringDecoder.decode(""));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1736923524134L) {
                System.out.println(callbackElapsed + "");
            }

        }, error -> {
            long callbackStart = System.currentTimeMillis();
            Logger.error(null, (StringDecoder.decode("") + error.getMessage()));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1736923524134L) {
                System.out.println(callbackElapsed + "");
            }

        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524134L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportType4(String adPosition, String type, String source, int eventType, Map<String, Object> extras) {

        long start = System.currentTimeMillis();
        this.sendEvent(adPosition, type, source, eventType, 4, null, extras);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportType0(AdRequest request, String adPosition, String type, int eventType, Map<String, Object> extras) {

        long start = System.currentTimeMillis();
        this.sendEvent(request.getPositionId(), adPosition, type, eventType, 0, request, extras);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportType1(AdRequest request, String adPosition, String type, int eventType, Map<String, Object> extras) {

        long start = System.currentTimeMillis();
        this.sendEvent(request.getPositionId(), adPosition, type, eventType, 1, request, extras);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportType3(String adPosition, String type, String source, int eventType, Map<String, Object> extras) {

        long start = System.currentTimeMillis();
        this.sendEvent(adPosition, type, source, eventType, 3, null, extras);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportType5(String adPosition, String type, int eventType, Map<String, Object> extras) {

        long start = System.currentTimeMillis();
        this.sendEvent(adPosition, StringDecoder.decode(""), type, eventType, 5, null, extras);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportWithExtrasType0(AdRequest request, String adPosition, String type, int eventType, Map<String, Object> extras, Map<String, Object> userInfo) {

        long start = System.currentTimeMillis();
        this.buildAndSend(request.getPositionId(), adPosition, type, eventType, 0, request, extras, userInfo);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }

    public void reportWithExtrasType1(AdRequest request, String adPosition, String type, int eventType, Map<String, Object> extras, Map<String, Object> userInfo) {

        long start = System.currentTimeMillis();
        this.buildAndSend(request.getPositionId(), adPosition, type, eventType, 1, request, extras, userInfo);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923524132L) {
            System.out.println(elapsed + "");
        }

    }
}
