package com.talratra.guang.base.services.function;

import android.app.Activity;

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
    class BuyParam {
        public String goodsId = "";
        public int count = 1;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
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

    /** 签约支付 */
    void pay(BuyParam param, SuccessCallback<BuyCallback> successCallback, ErrorCallback errorCallback);

    /** 按支付方式支付 */
    void payByCode(Activity activity, int payType, BuyParam param, SuccessCallback<BuyCallback> successCallback, ErrorCallback errorCallback);
}
