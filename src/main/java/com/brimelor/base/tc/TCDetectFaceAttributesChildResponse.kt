/*
 * Inner face-attribute result; only RequestId is non-null, so success fields and Error may be
 * absent.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class TCDetectFaceAttributesChildResponse(
    val ImageWidth: Int?,
    val ImageHeight: Int?,
    val FaceDetailInfos: List<FaceDetailInfo>?,
    val FaceModelVersion: String?,
    val RequestId: String,
    val Error: TCVisualError?
)
