package unnamed

import android.content.Context
import java.io.File

/**
 * 下载过的字体文件：放在应用缓存里的字体目录 [cacheDir]，文件以字体地址最后一段为名（Net 下载到
 * 这个目录时也这样取名）；[get] 按名字或地址找到已下载的文件，没有时为 null。
 */
class FontStorage(context: Context) {

    val cacheDir: File = File(context.cacheDir, "fonts").apply { mkdirs() }

    operator fun get(name: String): File? =
        File(cacheDir, name.substringAfterLast('/')).takeIf { it.isFile && it.length() > 0 }
}
