/*
 * Carries one result URL string, empty when none is given.
 */
package com.dalritro.pipi.wallpaper.functions.art_filter

import androidx.annotation.Keep

@Keep
data class ArtFilterResultBean(
        val resultUrl: String = ""
)
