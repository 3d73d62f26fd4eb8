package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

/** Sets a made picture or video (its first frame) as the system wallpaper. */
object WallpaperHelper {

    /** Whether this device lets the app set its wallpaper. */
    @JvmStatic
    fun isWallpaperEnabled(context: Context): Boolean {
        val manager = WallpaperManager.getInstance(context)
        return manager.isWallpaperSupported && manager.isSetWallpaperAllowed
    }

    /** Sets the file at path (a video when isVideo) as the wallpaper and tells callback the result. */
    @JvmStatic
    fun setWallpaper(path: String, isVideo: Boolean, activity: Activity, callback: WallpaperCallback) {
        val success = try {
            val bitmap = if (isVideo) {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(path)
                        frameAtTime
                    } finally {
                        release()
                    }
                }
            } else {
                BitmapFactory.decodeFile(path)
            }
            bitmap?.let { WallpaperManager.getInstance(activity).setBitmap(it) } != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        callback.onResult(success)
    }
}
