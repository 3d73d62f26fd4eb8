package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/**
 * 商品可用的支付渠道
 */
@Keep
class PayChannel
