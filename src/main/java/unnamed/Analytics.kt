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

    /** A click on a popup's button, with its item and extra and the template the user is on (if any). */
    @JvmStatic
    fun trackPopupButtonClick(popup: String, button: String, item: String?, extra: String, info: VideoEffectTrackInfo?) {
        val properties = if (info == null) JSONObject() else templateProperties(info)
        send("popup_click", properties.put("popup", popup).put("button", button).put("item", item).put("extra", extra))
    }

    /** A popup shown, with its extra and the template the user is on (if any). */
    @JvmStatic
    fun trackPopupExposure(popup: String, extra: String, info: VideoEffectTrackInfo?) {
        val properties = if (info == null) JSONObject() else templateProperties(info)
        send("popup_show", properties.put("popup", popup).put("extra", extra))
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

    /** Sets the template the user is on, which the template events report ([ReportManager] keeps it). */
    @JvmStatic
    fun updateTrackInfo(info: VideoEffectTrackInfo?) {
        ReportManager.setTrackInfo(info)
    }

    @JvmStatic
    fun currentTrackInfo(): VideoEffectTrackInfo? = ReportManager.getTrackInfo()

    /** A click on an element of the page shown. */
    @JvmStatic
    fun trackClick(element: String) {
        send("click", JSONObject().put("element", element))
    }

    /** An event about an element of the page, with the template the user is on. */
    @JvmStatic
    fun trackEvent(event: String, element: String, info: VideoEffectTrackInfo) {
        send(event, templateProperties(info).put("element", element))
    }

    /** An event about an element of the page and its item, with the template the user is on. */
    @JvmStatic
    fun trackEventDetailed(event: String, element: String, item: String?, extra: String, info: VideoEffectTrackInfo) {
        send(event, templateProperties(info).put("element", element).put("item", item).put("extra", extra))
    }

    /** An event about the template the user is on, with the properties given besides. */
    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo, properties: Map<String, Any?>? = null) {
        val json = templateProperties(info)
        properties?.forEach { (key, value) -> json.put(key, value) }
        send(event, json)
    }

    /** An event about the template the user is on, with a parameter. */
    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo, param: String) {
        send(event, templateProperties(info).put("param", param))
    }

    /** A face found in a picture: its age and gender and how many faces the picture has, with what it is for. */
    @JvmStatic
    fun trackFaceDetectResult(event: String, info: VideoEffectTrackInfo, item: String?, extra: String?, age: Int, gender: String, faceCount: Int) {
        send(event, templateProperties(info).put("item", item).put("extra", extra).put("age", age).put("gender", gender).put("face_count", faceCount))
    }

    /** An event about the template the user is on. */
    @JvmStatic
    fun trackEffectEvent(event: String, info: VideoEffectTrackInfo) {
        send(event, templateProperties(info))
    }

    /** A page's view, with the template the user is on when there is one. */
    @JvmStatic
    fun trackPageEvent(page: String, extra: String, info: VideoEffectTrackInfo?) {
        val properties = if (info == null) JSONObject() else templateProperties(info)
        send("page_view", properties.put("page", page).put("extra", extra))
    }

    /** An action (such as the way a template is unlocked) on a page's element, with the template the user is on. */
    @JvmStatic
    fun trackActionEvent(page: String, element: String, action: String, info: VideoEffectTrackInfo) {
        send("click", templateProperties(info).put("page", page).put("element", element).put("action", action))
    }

    /** The template's properties that the template events report. */
    internal fun templateProperties(info: VideoEffectTrackInfo): JSONObject = JSONObject()
        .put("lock_type", info.lockType)
        .put("template_type", info.templateType)
        .put("template_category", info.templateCategory)
        .put("template_name", info.templateName)
        .put("template", info.template)
        .put("template_id", info.templateId)

    /** The template the user is on, as [updateTrackInfo] and [currentTrackInfo] keep it. */
    @JvmStatic
    var trackInfo: VideoEffectTrackInfo?
        get() = currentTrackInfo()
        set(value) = updateTrackInfo(value)
}
