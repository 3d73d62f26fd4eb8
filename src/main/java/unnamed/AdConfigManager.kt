package unnamed

/** The server's A/B values for the ads, kept for the ad pages to read. */
object AdConfigManager {
    private const val KEY_EID_465 = "ad_ab_eid_465"
    private const val KEY_EID_514 = "ad_ab_eid_514"
    private const val KEY_AD_ADD = "ad_ab_ad_add"
    private const val KEY_ICON = "ad_ab_icon"

    @JvmStatic
    fun setEid465(value: Int) = SharedPrefs.putInt(KEY_EID_465, value)

    @JvmStatic
    fun setEid514(value: Int) = SharedPrefs.putInt(KEY_EID_514, value)

    @JvmStatic
    fun setAdAddAbValue(value: Int) = SharedPrefs.putInt(KEY_AD_ADD, value)

    @JvmStatic
    fun setIconAbValue(value: Int) = SharedPrefs.putInt(KEY_ICON, value)
}
