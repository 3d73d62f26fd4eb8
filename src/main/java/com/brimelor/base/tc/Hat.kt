/*
 * Pairs hat style and colour as AttributeItem values, both required at construction.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class Hat(
    val Style: AttributeItem,
    val Color: AttributeItem,
)
