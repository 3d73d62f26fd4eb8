/*
 * Carries an error's string code, numeric codeN and message; ResponseMetadata nests one.
 */
package com.quaronia.nature.model

import androidx.annotation.Keep

@Keep
data class Error(
    val code: String,
    val codeN: Long,
    val message: String
)
