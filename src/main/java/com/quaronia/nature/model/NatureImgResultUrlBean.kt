/*
 * Mutable resultUrl and image strings; both default to empty, so it can be built with no
 * arguments.
 */
package com.quaronia.nature.model

import androidx.annotation.Keep

@Keep
data class NatureImgResultUrlBean(
    var resultUrl: String = "",
    var image: String = "",
)
