/*
 * Pairs a face rectangle with its detail attributes; either may be null.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class FaceDetailInfo(
    val FaceRect: FaceRect?,
    val FaceDetailAttributesInfo: FaceDetailAttributesInfo?
)
