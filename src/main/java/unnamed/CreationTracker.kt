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
}
