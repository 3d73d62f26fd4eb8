package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAuthProvider extends AbstractAuthPlugin implements PayCapability {

    private static final String TAG = StringDecoder.decode("");
    private SensorsApi authService;
    private long lastAuthTime;

    private void runPayTask(Activity activity, String payParams, PayResultListener listener, String callbackId) {

        long methodStart = System.currentTimeMillis();

        try {
            Class.forName(StringDecoder.decode(""));
            final PayTask payTask = new PayTask(activity);
            final Map<String, String> payResult = payTask.payV2(payParams, true);
            ServiceLocator.post(new Runnable() {
                @Override
                public void run() {

                    long runStart = System.currentTimeMillis();

                    if (payResult != null) {
                        String resultStatus = payResult.get(StringDecoder.decode(""));
                        String resultMessage = payResult.get(StringDecoder.decode(""));
                        if (StringDecoder.decode("").equals(resultStatus)) {
                            listener.onSuccess();
                        } else {
                            try {
                                int intStatus = Integer.parseInt(resultStatus);
                                listener.onFailure(intStatus, resultMessage);
                            } catch (Exception e) {
                                listener.onFailure(500, StringDecoder.decode(""));
                            }
                            try {
                                dispatchPayResult(PayAuthProvider.this, payResult.get(StringDecoder.decode("")), callbackId);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                    	listener.onFailure(502, StringDecoder.decode(""));
                    }

                    long runCost = System.currentTimeMillis() - runStart;
                    if (runCost > 1736923527380L) {
                        System.out.println(runCost + "ms)" );
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            listener.onFailure(501, StringDecoder.decode(""));
        }

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    public static void dispatchPayResult(PayAuthProvider s, String payParams, String callbackId) {

        long methodStart = System.currentTimeMillis();

        s.parsePayResult(payParams, callbackId);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void onAuthInfoError(AuthResultListener listener, VolleyError error) {

        long methodStart = System.currentTimeMillis();

        notifyAuthFailure(StringDecoder.decode(""), listener);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    public static void dispatchAuthLog(PayAuthProvider provider, int step, String message, String userId, String authCode) {

        long methodStart = System.currentTimeMillis();

        provider.trackAuthStep(step, message, userId, authCode);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void startAuthTaskAsync(Activity activity, String authInfo, AuthResultListener listener) {

        long methodStart = System.currentTimeMillis();

        TaskExecutor.execute(() -> runAuthTask(activity, authInfo, listener));

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void parsePayResult(String payResult, String callbackId) {

        long methodStart = System.currentTimeMillis();

        if (!TextUtils.isEmpty(payResult)) {
            try {
                String code = new JSONObject(payResult)
                        .getJSONObject(StringDecoder.decode(""))
                        .getString(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(code)) {
                    authService.uploadPayResult(payResult, callbackId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527382L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void notifyAuthFailure(String message, AuthResultListener listener) {

        long methodStart = System.currentTimeMillis();

        listener.onFailure(message);
        trackAuthStep(3, message, null, null);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void trackAuthStep(int step, String message, String userId, String authCode) {

        long methodStart = System.currentTimeMillis();

        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), step);
            event.put(StringDecoder.decode(""), message);
            event.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(userId)) {
                event.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                event.put(StringDecoder.decode(""), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.track(StringDecoder.decode(""), event);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    public static SensorsApi getAuthService(PayAuthProvider provider) {

        long methodStart = System.currentTimeMillis();

        SensorsApi service = provider.authService;

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
        return service;
    }

    private void requestAuthInfo(Activity activity, boolean authFlag, AuthResultListener listener) {

        long methodStart = System.currentTimeMillis();

        // 1 秒内的重复请求直接忽略
        if (lastAuthTime != 0L && System.currentTimeMillis() - lastAuthTime < 1000L) {
            LogHelper.log(TAG, StringDecoder.decode(""));
            long methodCost = System.currentTimeMillis() - methodStart;
            if (methodCost > 1736923527383L) {
                System.out.println(methodCost + "ms)" );
            }
            return;
        }
        lastAuthTime = System.currentTimeMillis();
        authService.fetchAuthInfo(response -> onAuthInfoLoaded(authFlag, activity, listener, response),
                error -> onAuthInfoError(listener, error));

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void trackBindResult(boolean success, String message, String userId, String authCode) {

        long methodStart = System.currentTimeMillis();

        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), success);
            event.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(userId)) {
                event.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(authCode)) {
                event.put(StringDecoder.decode(""), authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.track(StringDecoder.decode(""), event);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void onAuthInfoLoaded(boolean authFlag, Activity activity, AuthResultListener listener, JSONObject response) {

        long methodStart = System.currentTimeMillis();

        try {
            if (response != null && response.has(StringDecoder.decode(""))) {
                String authInfo = AuthInfoCodec.decode(response.getString(StringDecoder.decode("")));
                // 缺少参数时按 authFlag 补上
                if (!authInfo.contains(StringDecoder.decode(""))) {
                    if (authFlag) {
                        authInfo = authInfo + StringDecoder.decode("");
                    } else {
                        authInfo = authInfo + StringDecoder.decode("");
                    }
                }
                startAuthTaskAsync(activity, authInfo, listener);
            } else {
                notifyAuthFailure(StringDecoder.decode(""), listener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyAuthFailure(StringDecoder.decode(""),
                    listener);
        }

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    private void runAuthTask(Activity activity, String authInfo, AuthResultListener listener) {

        long methodStart = System.currentTimeMillis();

        try {
            Class.forName(StringDecoder.decode(""));
            if (AppChecker.isAvailable(activity.getApplicationContext())) {
                trackAuthStep(1,
                        StringDecoder.decode(""), null, null);
            } else {
                trackAuthStep(1, StringDecoder.decode(""),
                        null, null);
            }
            final Map<String, String> authResult = new AuthTask(activity).authV2(authInfo, true);
            ServiceLocator.post(new Runnable() {
                private void onBindError(AuthResultListener resultListener, String userId, String authCode, VolleyError error) {

                    long callStart = System.currentTimeMillis();

                    String message = StringDecoder.decode("")
                            + error.toString();
                    LogHelper.log(StringDecoder.decode(""), message);
                    resultListener.onFailure(message);
                    dispatchBindResult(PayAuthProvider.this, false, message, userId, authCode);

                    long callCost = System.currentTimeMillis() - callStart;
                    if (callCost > 1736923527381L) {
                        System.out.println(callCost + "ms)" );
                    }
                }

                private void onBindSuccess(String userId, AuthResultListener resultListener, String authCode, JSONObject response) {

                    long callStart = System.currentTimeMillis();

                    ServiceManager.get(UserService.class).setAliUserId(userId);
                    AuthResult result = new AuthResult();
                    result.setUserId(userId);
                    resultListener.onSuccess(result);
                    String message = StringDecoder.decode("");
                    LogHelper.log(StringDecoder.decode(""), message);
                    dispatchBindResult(PayAuthProvider.this, true, message, userId, authCode);

                    long callCost = System.currentTimeMillis() - callStart;
                    if (callCost > 1736923527381L) {
                        System.out.println(callCost + "ms)" );
                    }
                }

                @Override
                public void run() {

                    long runStart = System.currentTimeMillis();

                    AlipayAuthResult parsed = new AlipayAuthResult(authResult, true);
                    String resultStatus = parsed.getResultStatus();
                    LogHelper.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + resultStatus);
                    if (StringDecoder.decode("").equals(resultStatus)) {
                        String authCode = parsed.getAuthCode();
                        String userId = parsed.getUserId();
                        dispatchAuthLog(PayAuthProvider.this, 2,
                                StringDecoder.decode(""), userId,
                                authCode);
                        SensorsApi service = getAuthService(PayAuthProvider.this);
                        AuthResultListener resultListener = listener;
                        service.bindAlipayUser(authCode, userId, response -> onBindSuccess(userId, resultListener, authCode, response),
                                error -> onBindError(resultListener, userId, authCode, error));
                    } else {
                        String message = String.format(StringDecoder.decode(""),
                                resultStatus, parsed.getMessage());
                        listener.onFailure(StringDecoder.decode("")
                                + resultStatus);
                        dispatchAuthLog(PayAuthProvider.this, 3, message, null, null);
                    }

                    long runCost = System.currentTimeMillis() - runStart;
                    if (runCost > 1736923527381L) {
                        System.out.println(runCost + "ms)" );
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            ServiceLocator.post(new Runnable() {
                @Override
                public void run() {

                    long runStart = System.currentTimeMillis();

                    String message = StringDecoder.decode("");
                    listener.onFailure(message);
                    dispatchAuthLog(PayAuthProvider.this, 3, message, null, null);

                    long runCost = System.currentTimeMillis() - runStart;
                    if (runCost > 1736923527382L) {
                        System.out.println(runCost + "ms)" );
                    }
                }
            });
        }

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    public static void dispatchBindResult(PayAuthProvider provider, boolean success, String message, String userId, String authCode) {

        long methodStart = System.currentTimeMillis();

        provider.trackBindResult(success, message, userId, authCode);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527383L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    @Override
    public void pay(Activity activity, String payParams, String callbackId, PayResultListener listener) {

        long methodStart = System.currentTimeMillis();

        TaskExecutor.execute(() -> runPayTask(activity, payParams, listener, callbackId));

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527382L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    @Override
    public void authorize(Activity activity, boolean authFlag, AuthResultListener listener) {

        long methodStart = System.currentTimeMillis();

        UserService userService = ServiceManager.get(UserService.class);
        // 已绑定时直接返回已有的用户 id
        if (userService.isAliBound()) {
            trackBindResult(true,
                    StringDecoder.decode(""),
                    userService.getUserInfo().getAliUserId(), null);
            AuthResult result = new AuthResult();
            result.setUserId(userService.getUserInfo().getAliUserId());
            listener.onSuccess(result);
            long methodCost = System.currentTimeMillis() - methodStart;
            if (methodCost > 1736923527382L) {
                System.out.println(methodCost + "ms)" );
            }
            return;
        }
        requestAuthInfo(activity, authFlag, listener);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527382L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    @Override
    public void openUrl(Context context, String url) {

        long methodStart = System.currentTimeMillis();

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(268435456);
        context.startActivity(intent);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527382L) {
            System.out.println(methodCost + "ms)" );
        }
    }

    @Override
    public void init(Application application) {

        long methodStart = System.currentTimeMillis();

        super.init(application);
        authService = new SensorsApi(context);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1736923527382L) {
            System.out.println(methodCost + "ms)" );
        }
    }
}
