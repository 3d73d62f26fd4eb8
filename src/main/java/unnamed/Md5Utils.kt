package unnamed

import android.util.Base64
import java.io.File
import java.security.MessageDigest

/** MD5 digests of files, Base64-encoded (with the encoder's line break, which callers strip). */
object Md5Utils {
    @JvmStatic
    fun getFileMd5(file: File): String? {
        if (!file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            Base64.encodeToString(digest.digest(), Base64.DEFAULT)
        } catch (e: Exception) {
            null
        }
    }
}
