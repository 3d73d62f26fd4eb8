/*
 * Wraps one AttributeItem for whether the mouth is open, required at construction.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class Mouth(
    val MouthOpen: AttributeItem,
)
