package unnamed

/** Told whether setting a wallpaper succeeded. */
interface WallpaperCallback {
    fun onResult(success: Boolean)
}
