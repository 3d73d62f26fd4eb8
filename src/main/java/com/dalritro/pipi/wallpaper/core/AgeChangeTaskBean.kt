/*
 * Holds one task result URL, which stays an empty string until it is assigned.
 */
package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

@Keep
class AgeChangeTaskBean {
    var resultUrl: String = ""
}
