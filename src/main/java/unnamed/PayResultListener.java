/*
 * Does the same for the PaymentService path: success delivers a PayResult holding the order id and
 * reports code 200, while failure forwards the provider's code and message as an ApiError and
 * reports them. In both cases the caller is notified before the purchase event is sent.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

/**
 * 支付结果回调
 */
public class PayResultListener implements PayCallback {
    public final PayOrderCallback owner;
    public final String orderId;

    public PayResultListener(PayOrderCallback owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess() {
        AdDebugLog.logEvent(orderId);
        FunctionInnerBuy.PayResult info = new FunctionInnerBuy.PayResult();
        info.setOrderId(orderId);
        owner.successCallback.onSuccess(info);
        InnerBuyService.reportPurchase(owner.service, orderId, owner.payType, 200, "");
    }

    @Override
    public void onFailure(int code, String message) {
        AdDebugLog.logCodeResult(code, message);
        owner.errorCallback.onError(new ApiError(code, message));
        InnerBuyService.reportPurchase(owner.service, orderId, owner.payType, code, message);
    }

}
