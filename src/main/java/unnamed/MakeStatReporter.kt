package unnamed

import org.json.JSONObject

/** Reports how a making of a picture or video went to Sensors Analytics. */
object MakeStatReporter {

    /**
     * Whether the making succeeded and how long it took (seconds), the template, how many times each
     * thing was changed, its lock type, category, tab and template type.
     */
    @JvmStatic
    fun reportMakeResult(
        success: Boolean, costTime: Long, id: String?, type: Int, name: String?, materialCount: Int,
        confirmCount: Int, filterCount: Int, alignCount: Int, colorCount: Int, fontCount: Int,
        lockType: Int?, category: String?, tabId: Int, templateType: Int
    ) {
        Analytics.send("make_result", JSONObject().put("success", success).put("cost_time", costTime)
            .put("template_id", id).put("type", type).put("template_name", name)
            .put("material_count", materialCount).put("confirm_count", confirmCount).put("filter_count", filterCount)
            .put("align_count", alignCount).put("color_count", colorCount).put("font_count", fontCount)
            .put("lock_type", lockType).put("category", category).put("tab_id", tabId).put("template_type", templateType))
    }
}
