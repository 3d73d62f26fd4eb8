package unnamed

/** The tips laid over a reward ad while it plays: the header tip shows only when the server's setting turns it on. */
object AdTipConfig {
    private const val KEY_HEADER_TIP = "ad_header_tip_enabled"

    @JvmStatic
    fun isHeaderTipEnabled(): Boolean = SharedPrefs.getBoolean(KEY_HEADER_TIP)
}
