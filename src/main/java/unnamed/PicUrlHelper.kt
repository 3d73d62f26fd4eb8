package unnamed

/** Chooses an ad's picture: the first of its list, else its single picture. */
object PicUrlHelper {
    @JvmStatic
    fun pickUrl(picUrlList: List<String>?, picUrl: String?): String? = picUrlList?.firstOrNull() ?: picUrl
}
