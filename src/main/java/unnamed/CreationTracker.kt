package unnamed

import org.json.JSONObject

/** Reports the events of the creation pages (template lists, rank, play, works) to Sensors Analytics. */
object CreationTracker {

    /** A template opened from a list: its id, name, category, type, position, lock type and where it was listed. */
    @JvmStatic
    fun trackTemplateClick(id: String?, name: String?, category: String?, templateType: Int?, position: Int, lockType: Int?, fromType: Int) {
        Analytics.send("template_click", JSONObject().put("template_id", id).put("template_name", name)
            .put("category", category).put("template_type", templateType).put("position", position)
            .put("lock_type", lockType).put("from_type", fromType))
    }

    /** A click on [element] of [page]. */
    @JvmStatic
    fun track(page: String, element: String, extra: String?) {
        Analytics.send("page_click", JSONObject().put("page", page).put("element", element).put("extra", extra))
    }

    /** An ad shown on [page]: its name, where it came from, its redirect, type and id. */
    @JvmStatic
    fun trackAdExposure(page: String?, adName: String?, adFrom: Int, redirectType: Int, redirectUrl: String?, adType: Int, adId: String?) {
        Analytics.send("ad_exposure", adProperties(page, adName, adFrom, redirectType, redirectUrl, adType, adId))
    }

    /** An ad clicked on [page]. */
    @JvmStatic
    fun trackAdClick(page: String?, adName: String?, redirectType: Int, adFrom: Int, redirectUrl: String?, adType: Int, adId: String?) {
        Analytics.send("ad_click", adProperties(page, adName, adFrom, redirectType, redirectUrl, adType, adId))
    }

    /** A tab of a list page chosen: the page's type, the tab's name and its place from 1. */
    @JvmStatic
    fun trackPageSelected(pageType: Int, name: String?, position: Int) {
        Analytics.send("tab_selected", JSONObject().put("page_type", pageType).put("name", name).put("position", position))
    }

    private fun adProperties(page: String?, adName: String?, adFrom: Int, redirectType: Int, redirectUrl: String?, adType: Int, adId: String?) =
        JSONObject().put("page", page).put("ad_name", adName).put("ad_from", adFrom).put("redirect_type", redirectType)
            .put("redirect_url", redirectUrl).put("ad_type", adType).put("ad_id", adId)
}
