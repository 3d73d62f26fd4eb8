package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/**
 * Describe: 优惠金额
 */
@Keep
class DiscountBean {
    // 优惠金额
    var amount: String = ""
    // 优惠描述
    var name: String? = ""
}
