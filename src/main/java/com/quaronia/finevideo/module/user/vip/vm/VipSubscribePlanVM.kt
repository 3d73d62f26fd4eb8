package com.quaronia.finevideo.module.user.vip.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VipOrderResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * The VIP plans of the VIP page and the plan dialog, and their purchase: the plans and the recent
 * purchases come from the server; paying asks the server for an order of the chosen plan and hands
 * it to the chosen payment app (Alipay unless WeChat is chosen). Only a paid answer refreshes the
 * user's privileges from the server, which grants the membership.
 */
class VipSubscribePlanVM : ViewModel() {

    /** The plans, or an empty list when the server gives none. */
    val plans = MutableLiveData<List<VIPSubscribePlanItem>>()
    val recentRecords = MutableLiveData<List<RecentVipRecordResponse.LampsBean>>()
    var selectedPosition = 0

    /** The page's background video, where copyBackgroundVideo puts it (its hidden folder name is "" here). */
    val videoPath: String = FileUtils.getBaseDir() + File.separator + StringDecoder.decode("", "")
    private var channel = CHANNEL_ALIPAY

    fun setChannel(channel: String) {
        this.channel = channel
    }

    fun getChannel(): String = channel

    fun selectedPlan(): VIPSubscribePlanItem? = plans.value?.getOrNull(selectedPosition)

    fun fetchPlans() {
        RetrofitHelper.post(PLANS_PATH, BaseRequestData(),
            object : DataCallback<HttpResult<List<VIPSubscribePlanItem>>>() {
                override fun onSuccess(result: HttpResult<List<VIPSubscribePlanItem>>) {
                    plans.value = result.data ?: emptyList()
                }
            },
            Consumer { plans.value = emptyList() })
    }

    fun fetchRecentRecords() {
        RetrofitHelper.post(RECENT_RECORDS_PATH, BaseRequestData(),
            object : DataCallback<HttpResult<RecentVipRecordResponse>>() {
                override fun onSuccess(result: HttpResult<RecentVipRecordResponse>) {
                    result.data?.lamps?.takeIf { it.isNotEmpty() }?.let { recentRecords.value = it }
                }
            })
    }

    /** Buys the selected plan; [onResult] hears on the main thread whether it was paid. */
    fun pay(activity: Activity, onResult: (Boolean) -> Unit) {
        val plan = selectedPlan() ?: return onResult(false)
        RetrofitHelper.post(ORDER_PATH, OrderRequest(plan.commodityId, channel),
            object : DataCallback<HttpResult<VipOrderResponse>>() {
                override fun onSuccess(result: HttpResult<VipOrderResponse>) {
                    val order = result.data
                    if (result.code != 0 || order == null) onResult(false)
                    else if (channel == CHANNEL_WECHAT) onResult(payByWeChat(activity, order))
                    else payByAlipay(activity, order, onResult)
                }
            },
            Consumer { onResult(false) })
    }

    private fun payByAlipay(activity: Activity, order: VipOrderResponse, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val paid = withContext(DispatcherProvider.io()) {
                PayTask(activity).payV2(order.orderInfo.orEmpty(), true)?.get("resultStatus") == ALIPAY_PAID
            }
            if (paid) withContext(DispatcherProvider.io()) { UserManager.fetchUserPrivileges() }
            onResult(paid)
        }
    }

    /**
     * Hands the order to WeChat. Its answer comes to the SDK's entry page, which the app lacks, so
     * nothing is granted here: without WeChat installed the purchase is not paid.
     */
    private fun payByWeChat(activity: Activity, order: VipOrderResponse): Boolean {
        val api = WXAPIFactory.createWXAPI(activity, order.appId)
        if (!api.isWXAppInstalled) return false
        api.sendReq(PayReq().apply {
            appId = order.appId
            partnerId = order.partnerId
            prepayId = order.prepayId
            nonceStr = order.nonceStr
            timeStamp = order.timeStamp
            packageValue = order.packageValue
            sign = order.sign
        })
        return false
    }

    private class OrderRequest(val commodityId: String?, val payChannel: String) : BaseRequestData()

    companion object {
        const val CHANNEL_ALIPAY = "alipay"
        const val CHANNEL_WECHAT = "wechat"
        const val PLANS_PATH = "vip/commodity/list"
        const val ORDER_PATH = "vip/order/create"
        const val RECENT_RECORDS_PATH = "vip/record/recent"
        private const val ALIPAY_PAID = "9000"
    }
}
