package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

/**
 * Sets a picture file as the wallpaper (the home screen's, and the lock screen's too when
 * withLockScreen is set) off the main thread, answering on the main thread.
 * Written from its callers (not in the first commit).
 */
object WallpaperSetter {
    @JvmStatic
    fun setWallpaper(path: String, withLockScreen: Boolean, activity: Activity, callback: WallpaperResultCallback) {
        // The static wallpaper service draws the chosen picture.
        WallpaperConfig.setWallpaperPath(path)
        val main = Handler(Looper.getMainLooper())
        Thread {
            val success = try {
                val bitmap = BitmapFactory.decodeFile(path)
                if (bitmap == null) {
                    false
                } else {
                    val which = if (withLockScreen) WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                    else WallpaperManager.FLAG_SYSTEM
                    WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, which) != 0
                }
            } catch (e: Exception) {
                false
            }
            main.post { callback.onResult(success) }
        }.start()
    }
}
