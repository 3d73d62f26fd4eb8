package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.ApiError;

/**
 * 应用内购买服务：下单支付，结果交给回调
 */
public interface FunctionInnerBuy {

    interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    interface ErrorCallback {
        void onError(ApiError error);
    }

    /** 购买参数：商品与数量 */
    class BuyParam extends PayRequest {

        public int getCount() {
            return count;
        }
    }

    /** 下单结果 */
    class BuyCallback {
        private String orderId = "";

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * A purchase's parameters as InnerBuyService reads them (BuyParam is this under the second shell's
     * name): the product (its goods id), its name, count and amount.
     */
    class PayRequest {
        public String goodsId = "";
        public int count = 1;
        public String productName = "";
        public String amount = "";

        public String getProductId() {
            return goodsId;
        }

        public String getProductName() {
            return productName;
        }

        public String getAmount() {
            return amount;
        }
    }

    /** An order's result as InnerBuyService hands it on (BuyCallback under the first commit's name). */
    class PayResult extends BuyCallback {
    }

    void setUserId(String userId);

    String getUserId();

    void queryOrderStatus(String orderId, SuccessCallback<unnamed.OrderStatus> successCallback, ErrorCallback errorCallback);

    /** Pays an order by the given pay type. */
    void startPay(Activity activity, int payType, PayRequest pay, SuccessCallback<PayResult> successCallback, ErrorCallback errorCallback);

    /** 签约支付 */
    void pay(PayRequest pay, SuccessCallback<PayResult> successCallback, ErrorCallback errorCallback);

    void payWithPermission(PayRequest pay, SuccessCallback<PayResult> successCallback, ErrorCallback errorCallback);

    void loadRecords(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback);

    void loadAllRecords(SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback);

    void verifyKey(String key, SuccessCallback<String> successCallback, ErrorCallback errorCallback);

    void queryRecords(String key, SuccessCallback<JSONArray> successCallback, ErrorCallback errorCallback);

    void fetchVipInfo(SuccessCallback<unnamed.VipInfo> successCallback);
}
