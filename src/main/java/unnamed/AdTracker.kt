package unnamed

import org.json.JSONObject

/** The server's ad entries (banners, dialogs): which picture shows and the clicks counted under their stat id. */
object AdTracker {

    /** The first picture of the list, else the single one. */
    @JvmStatic
    fun pickPicUrl(picUrlList: List<String>?, picUrl: String?): String? = PicUrlHelper.pickUrl(picUrlList, picUrl)

    /** A click on an ad entry, counted under its stat id. */
    @JvmStatic
    fun trackClick(statAdId: Long?) {
        Analytics.send("ad_stat_click", JSONObject().put("stat_ad_id", statAdId))
    }
}
