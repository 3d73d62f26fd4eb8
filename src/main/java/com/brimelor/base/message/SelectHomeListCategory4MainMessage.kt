/*
 * Message that carries one mutable category code and no module code.
 */
package com.brimelor.base.message

import androidx.annotation.Keep

@Keep
data class SelectHomeListCategory4MainMessage(
    var categoryCode: String
)
