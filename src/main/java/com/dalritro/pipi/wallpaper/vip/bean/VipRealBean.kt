/*
 * Mutable discount entry; strings default to empty and discountId to zero.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

@Keep
class VipRealBean {
    var discountId = 0
    var actualAmount = ""
    var actualGoodsId = ""
    var discountAmount = ""
    var discountDoc = ""
}
