package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.TextFont

/** The text fonts offered by the server. */
@Keep
data class TextFontResponse(val fontInfoList: List<TextFont> = emptyList())
