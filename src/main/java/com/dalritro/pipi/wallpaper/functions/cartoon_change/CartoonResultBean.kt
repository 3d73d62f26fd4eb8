/*
 * Gson holder for the converted image URL. @Keep stops shrinking from renaming resultUrl, which
 * Gson matches by name.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class CartoonResultBean(var resultUrl: String = "") {
    override fun toString(): String {
        return StringDecoder.decode(
            "d1RKQV1XX2BRR0BUQXBdUFwcRlBLQF5MZEBYCQ=="
        ) + resultUrl + ")"
    }
}
