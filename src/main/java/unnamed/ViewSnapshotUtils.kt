package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Saves what a view shows as a picture file. */
object ViewSnapshotUtils {

    /**
     * Draws [view] into a PNG at [path], scaled to [width] x [height] (the view's own size when
     * either is 0); whether the file was written.
     */
    @JvmStatic
    fun saveViewToFile(view: View, path: String, width: Int, height: Int): Boolean {
        if (view.width <= 0 || view.height <= 0) return false
        val outWidth = if (width > 0 && height > 0) width else view.width
        val outHeight = if (width > 0 && height > 0) height else view.height
        val bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(outWidth.toFloat() / view.width, outHeight.toFloat() / view.height)
        view.draw(canvas)
        val file = File(path)
        file.parentFile?.mkdirs()
        return try {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            false
        } finally {
            bitmap.recycle()
        }
    }
}
