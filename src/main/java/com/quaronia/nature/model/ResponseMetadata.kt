/*
 * Describes a response's action, region, service, version and request ID, plus a nested non-null
 * Error.
 */
package com.quaronia.nature.model

import androidx.annotation.Keep

@Keep
data class ResponseMetadata(
    val action: String,
    val error: Error,
    val region: String,
    val requestID: String,
    val service: String,
    val version: String
)
