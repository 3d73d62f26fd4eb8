package unnamed

import android.content.Context
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/** Compresses a picture (Luban) into the app's cache directory and tells the listener the result. */
object ImageCompressor {

    @JvmStatic
    fun compress(context: Context, path: String, listener: OnCompressListener) {
        listener.onStart()
        val compressed = try {
            Luban.with(context).setTargetDir(context.cacheDir.absolutePath).load(File(path)).get().first()
        } catch (e: Exception) {
            listener.onError(0, e)
            return
        }
        listener.onSuccess(0, compressed)
    }
}
