package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
open class JpushCustomBean : Serializable {
    var messageId = ""
    //  背景图
    var backgroundImage = ""
    //  背景色
    var backgroundColor = ""
    //文案id
    var copywritingId = ""
    var imageArrList : ArrayList<String> = ArrayList()
    var targetPage = 0

    override fun toString(): String {
        return StringDecoder.decode("") + messageId +
                StringDecoder.decode("") + backgroundImage +
                StringDecoder.decode("") + backgroundColor +
                StringDecoder.decode("") + copywritingId +
                StringDecoder.decode("") + imageArrList +
                StringDecoder.decode("") + targetPage + ")"
    }


}
