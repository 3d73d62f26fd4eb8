/*
 * Wraps a Data payload and ResponseMetadata with a numeric code, message, request ID and
 * elapsed-time string.
 */
package com.quaronia.nature.model

import androidx.annotation.Keep

@Keep
data class NatureCartoonResponse(
    val code: Long,
    val data: Data,
    val message: String,
    val requestID: String,
    val responseMetadata: ResponseMetadata,
    val timeElapsed: String
)
