package unnamed

/** A list page's events (page shown, item shown, item clicked, list scrolled), reported by [Analytics]. */
object StatHelper {

    fun trackPageShow(page: String, extra: String) = Analytics.trackPageView(page, extra)

    fun trackItemShow(page: String, item: String) = Analytics.send("item_show", org.json.JSONObject().put("page", page).put("item", item))

    fun trackClick(page: String, element: String, item: String) = Analytics.trackClickEvent(page, element, item, null)

    fun trackListScroll(page: String) = Analytics.send("list_scroll", org.json.JSONObject().put("page", page))
}
