/*
 * Holds a single image string; NatureConvertOldPhotoBean carries it as its payload.
 */
package com.quaronia.nature.model

import androidx.annotation.Keep

@Keep
data class DataData(
    val image: String
)
