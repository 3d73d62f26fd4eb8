package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brimelor.wallpaper.utils.MediaSaveError
import java.io.File
import java.net.URL

/**
 * 下载网络图片或视频并保存到相册（MediaSaver），结果在主线程回调
 */
object RemoteImageSaver {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun save(context: Context, url: String, callback: SaveCallback) = saveImage(context, url, callback)

    fun saveImage(context: Context, url: String, callback: SaveCallback) =
        save(context, url, callback, ".jpg", MediaSaver::saveImage)

    fun saveVideo(context: Context, url: String, callback: SaveCallback) =
        save(context, url, callback, ".mp4", MediaSaver::saveVideo)

    private fun save(context: Context, url: String, callback: SaveCallback, suffix: String, saver: (Context, String) -> Boolean) {
        val appContext = context.applicationContext
        Thread {
            val error = try {
                val file = File.createTempFile("save", suffix, appContext.cacheDir)
                val saved = try {
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    saver(appContext, file.absolutePath)
                } finally {
                    file.delete()
                }
                if (saved) null else MediaSaveError("not saved to the gallery: $url")
            } catch (e: Exception) {
                MediaSaveError("download failed: $url", e)
            }
            mainHandler.post { if (error == null) callback.onSuccess() else callback.onError(error) }
        }.start()
    }
}
