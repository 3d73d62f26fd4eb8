package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** The text fonts offered by the server. */
@Keep
data class TextFontResponse(val fontInfoList: List<FontInfo> = emptyList()) {
    @Keep
    data class FontInfo(val name: String = "", val url: String = "")
}
