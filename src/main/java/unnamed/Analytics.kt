package unnamed

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Reports the main product's events to Sensors Analytics. */
object Analytics {

    @JvmStatic
    fun send(event: String, properties: JSONObject) {
        try {
            SensorsDataAPI.sharedInstance().track(event, properties)
        } catch (e: Exception) {
            LogHelper.e("Analytics", "track $event failed: ${e.message}")
        }
    }

    /** An event about an item (name, id) with a count. */
    @JvmStatic
    fun track(event: String, name: String, id: Int, count: Int) {
        send(event, JSONObject().put("name", name).put("id", id).put("count", count))
    }

    @JvmStatic
    fun reportBtnClick(page: String, button: String, extra: String) {
        send("button_click", JSONObject().put("page", page).put("button", button).put("extra", extra))
    }

    @JvmStatic
    fun reportPopupShow(page: String, extra: String) {
        send("popup_show", JSONObject().put("page", page).put("extra", extra))
    }

    @JvmStatic
    fun trackPageView(page: String, extra: String) {
        send("page_view", JSONObject().put("page", page).put("extra", extra))
    }

    /** A click on a page's element, with an optional item and extra (null when none). */
    @JvmStatic
    fun trackClickEvent(page: String, element: String, item: String?, extra: String?) {
        send("click", JSONObject().put("page", page).put("element", element).put("item", item).put("extra", extra))
    }

    /** An event with no properties. */
    @JvmStatic
    fun trackEvent(event: String) {
        send(event, JSONObject())
    }

    /** The template in use, whose properties the template and ad events carry; null before one. */
    @JvmStatic
    var trackInfo: VideoEffectTrackInfo? = null

    /** An event about a template, with the template's properties. */
    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo) {
        send(event, JSONObject()
            .put("lockType", info.lockType)
            .put("templateType", info.templateType)
            .put("templateCategory", info.templateCategory)
            .put("templateName", info.templateName)
            .put("template", info.template)
            .put("templateId", info.templateId)
            .put("videoAdLockType", info.videoAdLockType))
    }

    /** An event of an ad position (adId) shown with a template (null when none), with an extra. */
    @JvmStatic
    fun trackAdEvent(event: String, templateType: String?, template: String?, adId: String, extra: String?) {
        send(event, JSONObject().put("templateType", templateType).put("template", template).put("adId", adId).put("extra", extra))
    }
}
