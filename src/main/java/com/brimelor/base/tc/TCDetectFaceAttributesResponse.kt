/*
 * Outer wrapper whose single non-null Response field holds the face-attribute result.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class TCDetectFaceAttributesResponse(
    val Response: TCDetectFaceAttributesChildResponse
)
