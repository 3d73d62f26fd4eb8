package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/**
 * A VIP plan as the server lists it: its commodity (what an order names), name, price texts
 * (the price config as JSON, else the day amount text: a currency sign, the price, a unit), the
 * tag above it and the total price text below it.
 */
@Keep
class VIPSubscribePlanItem(
    val commodityId: String? = null,
    val commodityName: String? = null,
    val configJson: String? = null,
    val showDayAmountStr: String? = null,
    val showDoc: String? = null,
    val specialTag: Int = 0,
    val showTotalAmountStr: String? = null,
    val countDown: Int? = null
)
