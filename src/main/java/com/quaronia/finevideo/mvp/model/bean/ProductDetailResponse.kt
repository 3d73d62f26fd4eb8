package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The member product offered with a template: its price and points. */
@Keep
class ProductDetailResponse(val vipProduct: VipProduct? = null) {
    @Keep
    class VipProduct(val price: Float = 0f, val point: Int = 0)
}
