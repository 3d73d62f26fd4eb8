package unnamed

/** The push notice that NicePushActivity shows: the picture it loads. */
object NoticeConfig {
    var imageUrl: String? = null
}
