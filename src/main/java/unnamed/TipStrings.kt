package unnamed

/**
 * 作品列表请求所带的功能标识：图片换脸一种，其余一种
 */
object TipStrings {
    object Tips {
        val faceChangeTip = StringDecoder.decode("")
        val defaultTip = StringDecoder.decode("")
    }
}
