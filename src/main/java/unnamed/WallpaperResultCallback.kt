package unnamed

/** Hears whether a wallpaper was set. Written from its callers (not in the first commit). */
interface WallpaperResultCallback {
    fun onResult(success: Boolean)
}
