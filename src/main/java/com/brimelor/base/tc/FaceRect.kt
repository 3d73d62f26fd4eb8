/*
 * Immutable face box whose constructor takes Height first, unlike FaceInfo's X-first order.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class FaceRect(
    val Height: Int,
    val Width: Int,
    val X: Int,
    val Y: Int
)
