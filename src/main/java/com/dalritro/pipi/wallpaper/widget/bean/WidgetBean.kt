package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep
import unnamed.StringDecoder
import java.io.Serializable

@Keep
class WidgetBean(var appWidgetId: Int = -1) : Serializable {
    var code: String? = ""
    var name: String? = ""
    var coverUrl: String? = ""
    var colNum: Int = 0
    var rowNum: Int = 0
    var previewUrl: String? = ""
    var textColor: String? = ""

    override fun toString(): String {
        return StringDecoder.decode("") + appWidgetId +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + coverUrl +
                StringDecoder.decode("") + rowNum +
                StringDecoder.decode("") + colNum +
                StringDecoder.decode("") + previewUrl + ")"
    }
}
