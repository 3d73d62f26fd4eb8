package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    public static final String logTag = StringDecoder.decode("");
    private static OkHttpClient client ;

    public static OkHttpClient getClient() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .eventListenerFactory(EventListenerFactory.get())
                        .retryOnConnectionFailure(true)
                        .build();
            }
            return client;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923529009L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }
    }

    public static void postRequest(Context context, String str, JSONObject jSONObject, final ApiCallbacks.BeanConsumer<JSONObject> beanConsumer, final ApiCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            final JSONObject buildDeviceInfo = DeviceInfoHelper.buildDeviceInfo(context);
        try {
            buildDeviceInfo.put(StringDecoder.decode(""), System.currentTimeMillis());
            String signature = Convert.sign(buildDeviceInfo);
            buildDeviceInfo.put(StringDecoder.decode(""), signature);
        } catch (JSONException unused) {
        }
        final String jSONObject2 = buildDeviceInfo.toString();
        Headers.Builder builder = new Headers.Builder();
        builder.addUnsafeNonAscii(StringDecoder.decode(""), jSONObject2);
        Request.Builder headers = new Request.Builder().url(str).headers(builder.build());
        if (jSONObject != null) {
            JSONObject jSONObject3 = new JSONObject();
            try {
                jSONObject3.put(StringDecoder.decode(""), jSONObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            headers.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), Convert.encode(jSONObject3.toString())));
        }
        final Request build = headers.build();
        getClient().newCall(build).enqueue(new Callback() {
            @Override // okhttp3.Callback
            public void onFailure(@NonNull final Call call, @NonNull final IOException iOException) {
                long currentTimeMillis2 = System.currentTimeMillis();
                try {
                final ApiCallbacks.ErrorListener errorListener2 = errorListener;
                if (errorListener2 != null) {
                    MainThreadPoster.post(() -> {
                        long currentTimeMillis22 = System.currentTimeMillis();
                        try {
                            ApiClient.reportFailure(call, jSONObject2, jSONObject, iOException);
                            errorListener2.onError(new VolleyError(iOException.getMessage()));
                        } finally {
                            long currentTimeMillis22222 = System.currentTimeMillis() - currentTimeMillis22;
                            if (currentTimeMillis22222 > 1736923529008L) {
                                System.out.println(currentTimeMillis22222 + "ms)");
                            }
                        }
                    });
                }
                } finally {
                    long currentTimeMillis22222 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis22222 > 1736923529008L) {
                        System.out.println(currentTimeMillis22222 + "ms)");
                    }
                }
            }

            @Override // okhttp3.Callback
            public void onResponse(@NonNull final Call call, @NonNull Response response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                try {
                ResponseBody body = response.body();
                if (body != null) {
                    final JSONObject jSONObject4 = new JSONObject(Convert.decode(body.string()));
                    final int optInt = jSONObject4.optInt(StringDecoder.decode(""));
                    if (optInt == 0) {
                        final ApiCallbacks.BeanConsumer<JSONObject> beanConsumer2 = beanConsumer;
                        if (beanConsumer2 != null) {
                            MainThreadPoster.post(() -> {
                                long currentTimeMillis22 = System.currentTimeMillis();
                                try {
                                    ApiClient.reportSuccess(call, jSONObject2, jSONObject, jSONObject4);
                                    beanConsumer2.accept(jSONObject4.optJSONObject(StringDecoder.decode("")));
                                } finally {
                                    long currentTimeMillis22222 = System.currentTimeMillis() - currentTimeMillis22;
                                    if (currentTimeMillis22222 > 1736923529008L) {
                                        System.out.println(currentTimeMillis22222 + "ms)");
                                    }
                                }
                            });
                            return;
                        }
                        return;
                    }
                    String optString = jSONObject4.optString(StringDecoder.decode(""));
                    final YGServerError yGServerError = new YGServerError();
                    yGServerError.setErrorCode(optInt);
                    yGServerError.setMessage(optString);
                    final ApiCallbacks.ErrorListener errorListener2 = errorListener;
                    if (errorListener2 != null) {
                        MainThreadPoster.post(() -> {
                            long currentTimeMillis22 = System.currentTimeMillis();
                            try {
                                ApiClient.reportSuccess(call, jSONObject2, jSONObject, jSONObject4);
                                errorListener2.onError(yGServerError);
                            } finally {
                                long currentTimeMillis22222 = System.currentTimeMillis() - currentTimeMillis22;
                                if (currentTimeMillis22222 > 1736923529008L) {
                                    System.out.println(currentTimeMillis22222 + "ms)");
                                }
                            }
                        });
                        return;
                    }
                    return;
                }
                final NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(""));
                final VolleyError parseError = new ParseError(nullPointerException);
                parseError.setStackTrace(nullPointerException.getStackTrace());
                final ApiCallbacks.ErrorListener errorListener3 = errorListener;
                if (errorListener3 != null) {
                    MainThreadPoster.post(() -> {
                        long currentTimeMillis22 = System.currentTimeMillis();
                        try {
                            ApiClient.reportFailure(call, jSONObject2, jSONObject, nullPointerException);
                            errorListener3.onError(parseError);
                        } finally {
                            long currentTimeMillis22222 = System.currentTimeMillis() - currentTimeMillis22;
                            if (currentTimeMillis22222 > 1736923529008L) {
                                System.out.println(currentTimeMillis22222 + "ms)");
                            }
                        }
                    });
                }
                } catch (Exception e2) {
                    if (AdLogger.isEnabled()) {
                        e2.printStackTrace();
                    }
                    final VolleyError parseError2 = new ParseError(e2);
                    parseError2.setStackTrace(e2.getStackTrace());
                    final ApiCallbacks.ErrorListener errorListener4 = errorListener;
                    if (errorListener4 != null) {
                        MainThreadPoster.post(() -> {
                            long currentTimeMillis22 = System.currentTimeMillis();
                            try {
                                ApiClient.reportFailure(call, jSONObject2, jSONObject, e2);
                                errorListener4.onError(parseError2);
                            } finally {
                                long currentTimeMillis22222 = System.currentTimeMillis() - currentTimeMillis22;
                                if (currentTimeMillis22222 > 1736923529008L) {
                                    System.out.println(currentTimeMillis22222 + "ms)");
                                }
                            }
                        });
                    }
                } finally {
                    long currentTimeMillis22222 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis22222 > 1736923529008L) {
                        System.out.println(currentTimeMillis22222 + "ms)");
                    }
                }
            }
        });
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923529009L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }
    }

    private static void logSuccess(@NonNull Call call, String str, JSONObject jSONObject, JSONObject jSONObject2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (AdLogger.isEnabled()) {
                String str2 = logTag;
                AdLogger.log(str2, StringDecoder.decode(""));
                AdLogger.log(str2, StringDecoder.decode(""));
                Request request = call.request();
                AdLogger.log(str2, StringDecoder.decode("") + request.method());
                AdLogger.log(str2, StringDecoder.decode("") + request.url());
                AdLogger.log(str2, StringDecoder.decode("") + (jSONObject == null ? "" : jSONObject.toString()));
                AdLogger.log(str2, StringDecoder.decode("") + str);
                AdLogger.log(str2, StringDecoder.decode("") + jSONObject2);
                AdLogger.log(str2, StringDecoder.decode(""));
            }
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923529009L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }
    }

    private static void logFailure(@NonNull Call call, String str, JSONObject jSONObject, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (AdLogger.isEnabled()) {
                String str2 = logTag;
                AdLogger.log(str2, StringDecoder.decode(""));
                AdLogger.log(str2, StringDecoder.decode(""));
                Request request = call.request();
                AdLogger.log(str2, StringDecoder.decode("") + request.method());
                AdLogger.log(str2, StringDecoder.decode("") + request.url());
                AdLogger.log(str2, StringDecoder.decode("") + (jSONObject == null ? "" : jSONObject.toString()));
                AdLogger.log(str2, StringDecoder.decode("") + str);
                AdLogger.log(str2, StringDecoder.decode("") + exc.getMessage());
                AdLogger.log(str2, StringDecoder.decode(""));
            }
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923529009L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }
    }

    public static void reportFailure(Call call, String str, JSONObject jSONObject, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        logFailure(call, str, jSONObject, exc);
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923529009L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }
    }

    public static void reportSuccess(Call call, String str, JSONObject jSONObject, JSONObject jSONObject2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        logSuccess(call, str, jSONObject, jSONObject2);
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1736923529009L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }
    }
}
