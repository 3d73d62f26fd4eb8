package unnamed

/** The banner configuration; a refresh drops what is kept so the next read fetches it again. */
object BannerConfigRepository {
    private const val KEY_BANNER_CONFIG = "banner_config"

    @JvmStatic
    fun refresh() {
        SharedPrefs.putValue(KEY_BANNER_CONFIG, null)
    }
}
