/*
 * Shaped like NatureCartoonResponse but carries a DataData payload, and its responseMetadata is
 * untyped, nullable and null by default.
 */
package com.quaronia.nature.model

import androidx.annotation.Keep

@Keep
data class NatureConvertOldPhotoBean(
    val responseMetadata: Any? = null,
    val code: Long,
    val data: DataData,
    val message: String,
    val requestID: String,
    val timeElapsed: String,
)
