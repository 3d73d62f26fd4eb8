/*
 * Holds a clip string and an image string; NatureCartoonResponse carries it as its payload.
 */
package com.quaronia.nature.model

import androidx.annotation.Keep

@Keep
data class Data(
    val clip: String,
    val image: String
)
