package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/**
 * An order the server made for a plan: what the payment app is handed, Alipay's order
 * string or WeChat's pay request fields.
 */
@Keep
class VipOrderResponse(
    val orderInfo: String? = null,
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val packageValue: String? = null,
    val sign: String? = null
)
