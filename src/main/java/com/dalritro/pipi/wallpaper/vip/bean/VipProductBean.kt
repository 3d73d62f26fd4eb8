/*
 * Mutable VIP product list item. Every field except type starts empty, zero or null and is set by
 * assignment. The constructor type doubles as the ExecTarget item type.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep
import java.util.ArrayList
import unnamed.ExecTarget

//VIP商品 item
@Keep
class VipProductBean(var type: Int = 0) : ExecTarget {

    /**
     * Computed on each read, so reassigning type also changes itemType.
     */
    override val itemType: Int get() = type

    var signType = 0
    var isPay4Second: Boolean = false
    var checkStatus: Boolean = false //是否选中

    var commodityProperty: String? = ""
    var showDoc: String? = ""
    var showGoodsName: String? = ""
    var showAmount: String? = ""
    var showGoodsId = ""
    var showDayAmount: String? = ""
    var showDayAmountStr: String? = ""
    var originAmountDoc: String? = ""
    var originAmount: String? = ""
    var freeDay = 0
    var freeDayType = 1
    var supperGood = false//是否超值推荐
    var commodityAttention: String? = ""
    var goodsExtDoc: String? = ""
    var discountAmount: DiscountBean? = null

    var payChannel: ArrayList<PayChannel>? = null
    /**
     * Null until assigned; each VipRealBean entry holds one discount's id, amounts and goods id.
     */
    var discountList: ArrayList<VipRealBean>? = null//商品下的优惠信息
}
