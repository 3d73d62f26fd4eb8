/*
 * Handles the order-creation response from startPay. It persists the returned expiry through
 * InnerBuyService, encrypts the order token and starts payment with the provider chosen by the pay
 * type. It passes itself to the result listener so the listener can reach the caller's callbacks
 * and the service.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy.ErrorCallback;
import com.talratra.guang.base.services.function.FunctionInnerBuy.SuccessCallback;

import org.json.JSONObject;

/**
 * 订单创建后的响应回调
 */
public class PayOrderCallback implements ApiCallbacks.BeanConsumer<JSONObject> {
    /**
     * Fields are public so that PayResultListener and PayResultFallbackListener can use them.
     */
    public final InnerBuyService service;
    public final ErrorCallback errorCallback;
    public final int payType;
    public final SuccessCallback successCallback;
    public final Activity activity;

    public PayOrderCallback(InnerBuyService service, ErrorCallback errorCallback, int payType, SuccessCallback successCallback, Activity activity) {
        this.service = service;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void accept(JSONObject respData) {
        if (respData == null) {
            errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }
        final String orderId = respData.optString(StringDecoder.decode(""));
        final String token = respData.optString(StringDecoder.decode(""));
        // The expiry is saved before payment starts, so it is cached whether or not the payment
        // later succeeds.
        long vipExpired = respData.optLong(StringDecoder.decode(""));
        InnerBuyService.saveUserId(service, vipExpired);
        try {
            String encryptedToken = StringEncryptor.encrypt(token);
            // Pay type 1 uses the application context and type 2 needs the activity; any other
            // value starts nothing and calls neither callback.
            if (payType == 1) {
                ServiceLocator.get(PaymentService.class).pay(InnerBuyService.getApplication(service),
                        encryptedToken, new PayResultListener(this, orderId));
            } else if (payType == 2) {
                PayCapability cloud = ServiceLocator.get(PayCapability.class);
                cloud.payWithCapability(activity, encryptedToken, orderId, new PayResultFallbackListener(this, orderId));
            }
        } catch (Exception e) {
            // An exception from encryption or from starting the payment is logged and reported as
            // a -1 error.
            AdDebugLog.logCodeResult(-1, StringDecoder.decode(""));
            errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
        }
    }

}
