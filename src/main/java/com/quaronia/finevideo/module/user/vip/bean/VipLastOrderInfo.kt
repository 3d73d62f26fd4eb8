package com.quaronia.finevideo.module.user.vip.bean

import unnamed.StringDecoder
import java.io.Serializable

data class VipLastOrderInfo(
    val price: Double,//价格
    val orderType: String,//订单类型
    val templateType: String?,//模板类型标签
    val templateCategory: String?,//模板二级拍摄类型
    val templateName: String?,//模板名称
    val template: String?,//模板
    val templateId: String?,//模板id
    val lockType: Int?,//锁定类型
    val paidType: String//支付类型
) : Serializable{
    override fun toString(): String {
        return StringDecoder.decode("", "") + price +
                StringDecoder.decode("", "") + orderType +
                StringDecoder.decode("", "") + templateType +
                StringDecoder.decode("", "") + templateCategory +
                StringDecoder.decode("", "") + templateName +
                StringDecoder.decode("", "") + template +
                StringDecoder.decode("", "") + templateId +
                StringDecoder.decode("", "") + lockType +
                StringDecoder.decode("", "") + paidType + ")"
    }
}
