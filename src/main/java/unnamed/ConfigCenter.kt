package unnamed

/** The server switch of the new-user cash reward; off until the server turns it on. */
object ConfigCenter {
    private const val KEY_ENABLED = "config_center_enabled"

    @JvmStatic
    fun isEnabled(): Boolean = SharedPrefs.getBoolean(KEY_ENABLED)
}
