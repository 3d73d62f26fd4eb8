package unnamed

/**
 * What the static wallpaper service draws: the picture that the set-as-wallpaper flow chose, and
 * whether its floating ball shows (the switch of the settings page, under the key that page writes).
 * Written from its callers (not in the first commit).
 */
object WallpaperConfig {
    private const val KEY_WALLPAPER_PATH = "static_wallpaper_path"

    @JvmStatic
    fun getWallpaperPath(): String = SharedPrefs.getString(KEY_WALLPAPER_PATH, "")

    @JvmStatic
    fun setWallpaperPath(path: String) {
        SharedPrefs.putString(KEY_WALLPAPER_PATH, path)
    }

    @JvmStatic
    fun isFloatBallEnabled(): Boolean = SharedPrefs.getBoolean(StringDecoder.decode("", ""), true)
}
