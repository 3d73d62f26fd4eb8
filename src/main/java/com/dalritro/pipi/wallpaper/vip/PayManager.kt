package com.dalritro.pipi.wallpaper.vip

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.PayType
import com.talratra.guang.base.services.function.FunctionInnerBuy
import com.dalritro.pipi.wallpaper.vip.bean.CheckOrderBean
import com.dalritro.pipi.wallpaper.vip.bean.CheckTask
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.PayFailedDialog
import com.dalritro.pipi.wallpaper.vip.dialog.PaySuccessfulDialog
import org.json.JSONObject
import unnamed.ApiError
import unnamed.AppInitializer
import unnamed.AppState
import unnamed.ConfigFetcher
import unnamed.EventTracker4
import unnamed.BuyResultListener
import unnamed.PayTask2
import unnamed.PopupBuilder
import unnamed.RequestSender2
import unnamed.ResultCallback
import unnamed.StringDecoder

object PayManager {

    fun isAlipayInstalled(): Boolean {
        return AppUtils.isAppInstalled(StringDecoder.decode(""))
    }

    /**
     * 获取商品列表。
     */
    fun getProductList(
        onFailure: () -> Unit = {},
        onProducts: (ArrayList<VipProductBean>) -> Unit = { },
    ) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), isAlipayInstalled())
        RequestSender2().sendRegister(json, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                val arrayList = json?.let {
                    GsonUtils.fromJson<ArrayList<VipProductBean>>(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(VipProductBean::class.java)
                    )
                }
                arrayList?.let {
                    onProducts.invoke(it)
                } ?: onFailure()
            }

            override fun onError(json: JSONObject?) {
                onFailure()
            }
        })
    }

    private fun requestPayConfig() {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), 1)
        RequestSender2().sendSubscribe(json, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
            }

            override fun onError(json: JSONObject?) {

            }
        })
    }

    fun pay(kc: PayTask2) {
        Tag.log(StringDecoder.decode("") + kc.payType.des)
        if (!canPay(kc)) {
            return
        }
        requestPayConfig()
        val m = kc.product
        if (isSubscription(m)) {
            dispatchPay(kc)
        } else {
            payByType(kc)
        }
    }

    private fun canPay(kc: PayTask2): Boolean {
        return true
    }

    fun isSubscription(bean: VipProductBean): Boolean {
        return bean.commodityProperty == StringDecoder.decode("")
    }

    private fun dispatchPay(kc: PayTask2) {
        val m = kc.product
        if (m.signType == 1) {
            payWithSign(kc)
        } else if (m.signType == 2 && kc.payType == PayType.ALI) {
            payAli(kc)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun payWithSign(kc: PayTask2) {
        val m = kc.product
        val tradeNo = kc.tradeNo
        val amount = kc.amount
        val order = kc.order
        val param = buildPayParam(kc)
        EventTracker4.report(
            StringDecoder.decode(""), EventTracker4.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                prodCode = AppState.gender.code,
                execId = order?.getExecId() ?: "",
                showName = m.showGoodsName ?: "",
                tradeNo = tradeNo,
                extName = order?.getExtName() ?: "",
                consumeMoney = amount
            )
        )
        val buyFunction = AppInitializer.getInnerBuyFunction()
        buyFunction?.pay(param, { result ->
            onBuyResult(kc, result)
        }, { code ->
            logBuyError(code)
        })
    }

    private fun payAli(kc: PayTask2) {
        payByType(kc)
    }

    private fun payByType(kc: PayTask2) {
        val listener = kc.payCallback
        val m = kc.product
        val a = kc.activity
        val type = kc.payType
        val amount = kc.amount
        val order = kc.order
        val tradeNo = kc.tradeNo
        val needConfirm = kc.needsConfirm
        val param = buildPayParam(kc)
        EventTracker4.report(
            StringDecoder.decode(""), EventTracker4.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                prodCode = AppState.gender.code,
                execId = order?.getExecId() ?: "",
                payChannel = type.des,
                showName = m.showGoodsName ?: "",
                tradeNo = tradeNo,
                extName = order?.getExtName() ?: "",
                consumeMoney = amount
            )
        )
        val buyFunction = AppInitializer.getInnerBuyFunction()
        buyFunction?.startPay(a, type.code, param, { result ->
            onBuySuccess(kc, listener, result)
        }, { code ->
            handleBuyFailure(needConfirm, kc, listener, code)
        })
    }

    private val postLoginHandler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                AppState.refreshAccount()
            }
        }
    }

    private fun buildPayParam(kc: PayTask2): FunctionInnerBuy.BuyParam {
        val param = FunctionInnerBuy.BuyParam()
        val m = kc.product
        val discountList = m.discountList
        val goodsId = if (discountList.isNullOrEmpty()) {
            m.showGoodsId
        } else {
            discountList[0].actualGoodsId
        }
        param.goodsId = goodsId
        param.count = 1
        return param
    }

    private fun onBuySuccess(
        kc: PayTask2,
        payListener: BuyResultListener?,
        result: FunctionInnerBuy.BuyCallback
    ) {
        EventTracker4.report(
            StringDecoder.decode(""), EventTracker4.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                reason = StringDecoder.decode(""),
                prodCode = AppState.gender.code,
                execId = kc.order?.getExecId() ?: "",
                payChannel = kc.payType.des,
                showName = kc.product.showGoodsName ?: "",
                tradeNo = kc.tradeNo,
                extName = kc.order?.getExtName() ?: "",
                consumeMoney = kc.amount
            )
        )
        Tag.log(StringDecoder.decode("") + result.orderId)
        postLoginHandler.sendEmptyMessageDelayed(4096, 1000)
        showPaySuccessDialog(kc) {
            payListener?.onSuccess()
        }
    }

    private fun showPaySuccessDialog(kc: PayTask2, bu: () -> Unit) {
        PopupBuilder.Builder(kc.activity)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(PaySuccessfulDialog(
                kc,
                callback = object : PaySuccessfulDialog.CloseCallback {
                    override fun close() {
                        bu.invoke()
                    }
                }
            ))
            .show()
    }

    private fun handleBuyFailure(
        isRetry: Boolean,
        kc: PayTask2,
        payListener: BuyResultListener?,
        code: ApiError
    ) {
        if (isRetry) {
            showPayFailedDialog(kc) { result ->
                when (result) {
                    0 -> {
                        payListener?.onFailure(PayFailScene.UNKNOWN)
                    }

                    1 -> {
                        kc.setPending(false)
                        payByType(kc)
                    }
                }
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode("") + code.message)
            payListener?.onFailure(PayFailScene.UNKNOWN)
        }
    }

    // 关闭弹窗回调 0，重新支付回调 1
    private fun showPayFailedDialog(
        kc: PayTask2,
        mu: (Int) -> Unit
    ) {
        PopupBuilder.Builder(kc.activity)
            .dismissOnTouchOutside(false)
            .asCustom(PayFailedDialog(
                kc,
                callback = object : PayFailedDialog.PayFailedCallback {
                    override fun close() {
                        mu.invoke(0)
                    }

                    override fun onRetain() {
                        mu.invoke(1)
                    }
                }
            )).show()
    }

    private fun onBuyResult(
        kc: PayTask2,
        result: FunctionInnerBuy.BuyCallback
    ) {
        Tag.log(StringDecoder.decode("") + result.orderId)
        kc.helper?.let {
            val task = CheckTask(kc, result)
            it.task = task
        }
    }

    private fun logBuyError(code: ApiError) {
        Tag.log(StringDecoder.decode(""))
    }

    fun checkOrder4Ali(
        activity: Activity,
        task: CheckTask,
        listener: ResultCallback<Int, Int>?
    ) {
        val param = task.payTask
        val orderResult = task.orderResult
        val orderId = orderResult.orderId
        if (TextUtils.isEmpty(orderId)) {
            return
        }
        val json = JSONObject()
        json.put(StringDecoder.decode(""), orderId)
        RequestSender2().sendProfile(json, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                listener?.onSuccess(0)
                if (json == null) {
                    return
                }
                val bean = GsonUtils.fromJson(
                    json.optString(StringDecoder.decode("")),
                    CheckOrderBean::class.java
                )
                if (bean == null) {
                    return
                }
                if (!bean.checkStatus) {
                    listener?.onFailure(0)
                    return
                }
                EventTracker4.report(
                    StringDecoder.decode(""), EventTracker4.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        reason = StringDecoder.decode(""),
                        prodCode = AppState.gender.code,
                        execId = param.order?.getExecId() ?: "",
                        showName = param.product.showGoodsName ?: "",
                        tradeNo = param.tradeNo,
                        extName = param.order?.getExtName() ?: "",
                        consumeMoney = param.amount
                    )
                )
                showPaySuccessDialog(param) {
                    listener?.onSuccess(200)
                }
                AppState.refreshAccount()
            }

            override fun onError(json: JSONObject?) {
                listener?.onFailure(0)
            }
        })
    }

    fun release() {
        postLoginHandler.removeCallbacksAndMessages(null)
    }
}
