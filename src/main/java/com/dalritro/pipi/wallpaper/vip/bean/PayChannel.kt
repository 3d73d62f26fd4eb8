package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/**
 * 商品可用的支付渠道
 */
@Keep
class PayChannel {
    /** 支付方式的类型码（PayType.code） */
    var payType = 0
}
