/*
 * Wraps an order API and a local MMKV store to create and query payment orders, hand encrypted
 * payment tokens to one of two payment providers, list purchase records, verify an account key and
 * report VIP information. The constructor loads the cached user fields from the store.
 * fetchVipInfo and verifyKey answer from those fields when they can, go to the network otherwise,
 * and write fresh results back to both memory and the store. A signature built from device info,
 * app id and app version is stored with the cache, and a mismatch on the next fetchVipInfo wipes
 * the store. Order creation hands off to PayOrderCallback, whose listeners report results back
 * through the static accessors at the bottom of the class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyService implements FunctionInnerBuy {

    private Application application;

    /**
     * Set from outside through setUserId and passed as-is to order creation, pay info and record
     * requests; it stays null until set and is not written to the store.
     */
    private String userId;
    private OrderApi orderApi;

    private static final String storeName = StringDecoder.decode("");
    private static final String keyNumericUserId = StringDecoder.decode("");
    private static final String keyAccountName = StringDecoder.decode("");
    private static final String keyVipExpire = StringDecoder.decode("");
    private static final String keySignature = StringDecoder.decode("");

    /**
     * Holds the expiry value returned by the server from pay info, order creation or user info;
     * any value above 0 lets fetchVipInfo answer from cache without a request.
     */
    private long numericUserId;
    /**
     * fetchVipInfo stores the System.currentTimeMillis() of its last successful user-info fetch
     * here, and later passes it with the current time to AppStateChecker.isExpired.
     */
    private long vipExpire;
    private String accountName;
    /**
     * Signature read once at construction and compared in fetchVipInfo with the currently computed
     * one.
     */
    private String savedSignature;

    public InnerBuyService(Application application) {
        this.application = application;
        orderApi = new OrderApi(application);
        // Opens the named store and primes the four cached fields; absent keys leave numericUserId
        // and vipExpire at 0 and accountName empty, which fetchVipInfo and verifyKey treat as no
        // cache.
        MMKV kv = MmkvManager.open(storeName);
        numericUserId = kv.decodeLong(keyNumericUserId, 0L);
        vipExpire = kv.decodeLong(keyVipExpire);
        accountName = kv.decodeString(keyAccountName, "");
        savedSignature = kv.decodeString(keySignature);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> successCallback, ErrorCallback errorCallback) {
        // The JSON body is turned into its string form and parsed into OrderStatus with fastjson;
        // a null parse result becomes a -1 error, and transport failures are converted by
        // ApiError.from.
        orderApi.queryOrder(orderId, new ApiCallbacks.BeanConsumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) {
                OrderStatus status = JSON.parseObject(jsonObject.toString(), OrderStatus.class);
                if (status != null) {
                    successCallback.onSuccess(status);
                } else {
                    errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                errorCallback.onError(ApiError.from(error));
            }
        });
    }

    @Override
    public void startPay(final Activity activity, int payType, PayRequest pay, SuccessCallback<PayResult> successCallback, ErrorCallback errorCallback) {
        // Only types 0, 1 and 2 are accepted; anything else fails at once with code -1 and no
        // request is sent.
        if (payType != 0 && payType != 1 && payType != 2) {
            errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }
        // Type 0 is treated as type 1, so startPay(a, 0, ...) creates the order with pay type 1
        // and later goes through PaymentService, while type 2 routes through PayCapability in
        // PayOrderCallback.
        final int targetPayType = payType == 0 ? 1 : payType;
        // The order is created for the current userId; on success PayOrderCallback persists the
        // returned expiry and starts the payment, and on failure the error is logged before being
        // passed on.
        orderApi.createOrder(userId, pay.getProductId(), pay.getProductName(),
                targetPayType, pay.getAmount(),
                new PayOrderCallback(this, errorCallback, targetPayType, successCallback, activity),
                volleyError -> {
                    ApiError apiError = ApiError.from(volleyError);
                    AdDebugLog.logCodeResult(apiError.getCode(), StringDecoder.decode("") + apiError.getMessage());
                    errorCallback.onError(apiError);
                });
    }

    @Override
    public void pay(PayRequest pay, SuccessCallback<PayResult> successCallback, ErrorCallback errorCallback) {
        // Uses whatever activity is on top at call time and pay type 1, so it always takes the
        // PaymentService path.
        startPay(ActivityUtils.getTopActivity(), 1, pay, successCallback, errorCallback);
    }

    @Override
    public void payWithPermission(PayRequest pay, SuccessCallback<PayResult> successCallback, ErrorCallback errorCallback) {
        //判断所需应用是否安装
        if (!PackageUtils.isPackageInstalled(application, StringDecoder.decode(""))) {
            // Fails with -1 before any network call when the required package is not installed.
            errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }
        // Requests payment info with pay type 2; unlike startPay this launches no payment and only
        // stores the encrypted token through PayCapability under AppInitializer.getUserId(), not
        // the userId field.
        orderApi.requestPayInfo(userId, pay.getProductId(), 2, new ApiCallbacks.BeanConsumer<JSONObject>() {
            @Override
            public void accept(JSONObject respData) {
                if (respData == null) {
                    errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                    return;
                }
                String token = respData.optString(StringDecoder.decode(""));
                String orderId = respData.optString(StringDecoder.decode(""));
                long expired = respData.optLong(StringDecoder.decode(""));
                // The expiry is persisted before the token is handled, so it stays cached even if
                // encryption or saving then fails.
                saveUserId(InnerBuyService.this, expired);
                try {
                    String encryptedToken = StringEncryptor.encrypt(token);
                    ServiceLocator.get(PayCapability.class).save(AppInitializer.getUserId(), encryptedToken);
                    // Success hands back a PayResult carrying only the order id; an exception from
                    // encryption or saving ends in a -1 error instead.
                    PayResult info = new PayResult();
                    info.setOrderId(orderId);
                    successCallback.onSuccess(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                }
            }
        }, volleyError -> {
            errorCallback.onError(ApiError.from(volleyError));
        });
    }

    /**
     * 加载当前用户的记录
     */
    @Override
    public void loadRecords(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback) {
        // Records are fetched for the userId field; a response without the expected array is
        // reported as a -1 error rather than as an empty list.
        orderApi.fetchRecords(userId,
                jsonObject -> {
                    JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(""));
                    if (array != null) {
                        successCallback.onSuccess(array);
                    } else {
                        errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                    }
                },
                volleyError -> errorCallback.onError(ApiError.from(volleyError))
        );
    }

    @Override
    public void loadAllRecords(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback) {
        // Passes a null key to queryRecords, which sends it unchanged to fetchRecordsByKey.
        queryRecords(null, successCallback, errorCallback);
    }

    /**
     * 校验用户的身份
     *
     * @param key             待校验的账号
     * @param responseListner 成功回调
     * @param errorListner    失败回调
     */
    @Override
    public void verifyKey(String key, final SuccessCallback<String> responseListner,
                          final ErrorCallback errorListner) {
        // An empty or null key is rejected with -1 before any lookup, and nothing is reported if
        // errorListner is null.
        if (TextUtils.isEmpty(key)) {
            if (errorListner != null) {
                errorListner.onError(new ApiError(-1, StringDecoder.decode("")));
            }
            return;
        }
        // Once an account name is cached, keys are checked locally with no request: an exact match
        // succeeds, and anything else fails with code 2, the same code used for the server's code
        // 2 reply.
        if (!TextUtils.isEmpty(accountName)) {
            if (accountName.equals(key)) {
                responseListner.onSuccess(StringDecoder.decode(""));
            } else {
                errorListner.onError(new ApiError(2, StringDecoder.decode("")));
            }
            return;
        }
        // Server reply code 1 caches the key as the account name in memory and in the store, so
        // later calls take the local branch above; codes 2 and 3 pass through, other codes become
        // 0, and transport failures become 500 with the Volley message.
        orderApi.verifyToken(key, new ApiCallbacks.BeanConsumer<JSONObject>() {
            @Override
            public void accept(JSONObject respData) {
                int code = respData.optInt(StringDecoder.decode(""));
                switch (code) {
                    case 1:
                        setAccountName(InnerBuyService.this, key);
                        MmkvManager.open(storeName).encode(keyAccountName, key);
                        responseListner.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        errorListner.onError(new ApiError(2, StringDecoder.decode("")));
                        break;
                    case 3:
                        errorListner.onError(new ApiError(3, StringDecoder.decode("")));
                        break;
                    default:
                        errorListner.onError(new ApiError(0, StringDecoder.decode("")));
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                errorListner.onError(new ApiError(500, volleyError.getMessage()));
            }
        });
    }

    /**
     * Concatenates one field of the device info, the app id and the app version; a change in any
     * of them yields a different string, which fetchVipInfo uses to detect that cached data was
     * written under other conditions.
     */
    private String computeSignature() {
        return DeviceInfoHelper.buildDeviceInfo(application).optString(StringDecoder.decode("")) + AppInitializer.getAppId() + AppInitializer.getAppConfig().getVersion();
    }

    @Override
    public void queryRecords(String key, SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback) {
        orderApi.fetchRecordsByKey(key,
                jsonObject -> {
                    JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(""));
                    if (array != null) {
                        successCallback.onSuccess(array);
                    } else {
                        errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
                    }
                },
                volleyError -> errorCallback.onError(ApiError.from(volleyError))
        );
    }

    private void sendPurchaseEvent(String orderId, int payType, int code, String message) {
        // Builds a four-field event with order id, pay type, result code and message; a
        // JSONException is only printed, and the event is still logged with whatever fields were
        // set.
        JSONObject intents = new JSONObject();
        try {
            intents.put(StringDecoder.decode(""), orderId);
            intents.put(StringDecoder.decode(""), payType);
            intents.put(StringDecoder.decode(""), code);
            intents.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(AppConfig.class).logEvent(StringDecoder.decode(""), intents);
    }

    private void persistUserId(long expired) {
        // Stores the expiry under the numericUserId key in memory and in the store, together with
        // the current signature so the cache is tagged with these conditions.
        numericUserId = expired;
        MMKV kv = MmkvManager.open(storeName);
        kv.encode(keyNumericUserId, expired);
        kv.encode(keySignature, computeSignature());
    }

    private void clearCache() {
        // Removes every key of this store, including all four cached user fields.
        MmkvManager.open(storeName).clearAll();
    }

    @Override
    public void fetchVipInfo(SuccessCallback<VipInfo> successCallback) {
        // 缓存签名与当前签名不一致时清除缓存
        if (!TextUtils.isEmpty(savedSignature)) {
            // The check runs only when a signature was saved; on mismatch both the store and the
            // in-memory fields are reset, so the cache checks below fall through to the network.
            if (!computeSignature().equals(savedSignature)) {
                clearCache();
                numericUserId = 0;
                accountName = "";
                vipExpire = 0;
            }
        }
        //网络请求之前先判断缓存是否可用
        if (numericUserId > 0) {
            // A positive numericUserId is returned as the VIP expiry together with the cached
            // account name, and no request is made.
            VipInfo info = new VipInfo();
            info.setVipExpire(numericUserId);
            info.setAccountName(accountName);
            successCallback.onSuccess(info);
            return;
        }
        // Reached only with numericUserId at 0 or below; when AppStateChecker.isExpired reports
        // true for the saved fetch time, the cached values are returned without a request, so the
        // reported expiry is that non-positive numericUserId.
        if (vipExpire > 0) {
            long currentTs = System.currentTimeMillis();
            if (AppStateChecker.isExpired(currentTs, vipExpire)) {
                VipInfo info = new VipInfo();
                info.setVipExpire(numericUserId);
                info.setAccountName(accountName);
                successCallback.onSuccess(info);
                return;
            }
        }
        // Fresh user info replaces all four cached values: the returned expiry goes to
        // numericUserId, the current time goes to vipExpire, and the signature is recomputed, so
        // the next call is answered from cache whenever the expiry is positive.
        orderApi.fetchUserInfo(new ApiCallbacks.BeanConsumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) {
                String accountName = jsonObject.optString(StringDecoder.decode(""));
                long lastExpired = jsonObject.optLong(StringDecoder.decode(""));
                // One particular account-name value from the server is normalised to an empty
                // string, which verifyKey treats as no cached account.
                if (StringDecoder.decode("").equals(accountName)) {
                    accountName = "";
                }
                VipInfo info = new VipInfo();
                info.setVipExpire(lastExpired);
                info.setAccountName(accountName);
                setNumericUserId(InnerBuyService.this, lastExpired);
                setAccountName(InnerBuyService.this, accountName);
                setVipExpire(InnerBuyService.this, System.currentTimeMillis());
                MMKV kv = MmkvManager.open(storeName);
                kv.encode(keyNumericUserId, lastExpired);
                kv.encode(keyAccountName, accountName);
                kv.encode(keyVipExpire, getVipExpire(InnerBuyService.this));
                kv.encode(keySignature, getSignature(InnerBuyService.this));
                successCallback.onSuccess(info);
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                // Transport failures are not reported as errors: the caller gets a VipInfo with
                // expiry 0 and no account, and the cache is left as it was.
                VipInfo info = new VipInfo();
                info.setVipExpire(0L);
                info.setAccountName("");
                successCallback.onSuccess(info);
            }
        });
    }

    /**
     * Static accessors let PayOrderCallback and the result listeners reach private members and
     * fields of a given instance; the setters return the value they assign.
     */
    public static void reportPurchase(InnerBuyService service, String orderId, int payType, int code, String message) {
        service.sendPurchaseEvent(orderId, payType, code, message);
    }

    public static long getVipExpire(InnerBuyService service) {
        return service.vipExpire;
    }

    public static String setAccountName(InnerBuyService service, String accountName) {
        return service.accountName = accountName;
    }

    public static long setNumericUserId(InnerBuyService service, long numericUserId) {
        return service.numericUserId = numericUserId;
    }

    public static long setVipExpire(InnerBuyService service, long vipExpire) {
        return service.vipExpire = vipExpire;
    }

    /**
     * Used by both payment flows to persist the server's expiry along with the current signature.
     */
    public static void saveUserId(InnerBuyService service, long expired) {
        service.persistUserId(expired);
    }

    public static String getSignature(InnerBuyService service) {
        return service.computeSignature();
    }

    public static Application getApplication(InnerBuyService service) {
        return service.application;
    }
}
