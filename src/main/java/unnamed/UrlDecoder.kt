package unnamed

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/** Decodes a URL's %-escapes in the given charset; a URL in a charset this machine lacks is handed back. */
object UrlDecoder {

    @JvmStatic
    fun decode(url: String?, charset: String): String? {
        if (url == null) return null
        return try {
            URLDecoder.decode(url, charset)
        } catch (e: UnsupportedEncodingException) {
            url
        }
    }
}
