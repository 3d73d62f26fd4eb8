/*
 * Groups three eyebrow attributes, density, curve and length, each as an AttributeItem.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class Eyebrow(
    val EyebrowDensity: AttributeItem,
    val EyebrowCurve: AttributeItem,
    val EyebrowLength: AttributeItem
)
