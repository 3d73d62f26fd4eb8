package com.brimelor.wallpaper.base.enum_class

/**
 * 支付方式：code 为支付服务的类型码
 */
enum class PayType(val code: Int, val des: String) {
    NONE(0, "none"),
    WX(1, "wx"),
    ALI(2, "ali"),
}
