package unnamed

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import org.json.JSONObject

/**
 * The main product's page, click, exposure and ad reports, sent through [Analytics], with the
 * effect being made (its [VideoEffectTrackInfo]) that the effect pages keep here.
 */
object ReportManager {

    private var trackInfo: VideoEffectTrackInfo? = null

    /** The effect being made, as the last effect page set it; null before any did. */
    @JvmStatic
    fun getTrackInfo(): VideoEffectTrackInfo? = trackInfo

    @JvmStatic
    fun setTrackInfo(info: VideoEffectTrackInfo?) {
        trackInfo = info
    }

    /** The effect being made and an event about it, as [Analytics] has them (the face camera calls them here). */
    @JvmStatic
    fun currentTrackInfo(): VideoEffectTrackInfo? = Analytics.currentTrackInfo()

    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo, param: String? = null) =
        if (param == null) Analytics.trackEvent(event, info) else Analytics.trackEvent(event, info, param)

    @JvmStatic
    fun trackPageShow(page: String) {
        Analytics.send("page_show", JSONObject().put("page", page))
    }

    @JvmStatic
    fun trackClick(element: String) = Analytics.trackClick(element)

    /** Where the user came from: the effect being made, as [getTrackInfo] keeps it. */
    @JvmStatic
    fun sourceTag(): VideoEffectTrackInfo? = getTrackInfo()

    /** A page shown, with its extra and the effect being made (if any). */
    @JvmStatic
    fun reportPage(page: String, extra: String, source: VideoEffectTrackInfo?) {
        val properties = source?.let { Analytics.templateProperties(it) } ?: JSONObject()
        Analytics.send("page_show", properties.put("page", page).put("extra", extra))
    }

    /** A click on a page's element, with its item and extra (null when none) and the effect being made. */
    @JvmStatic
    fun reportClick(page: String, element: String, item: String?, extra: String?, source: VideoEffectTrackInfo?) {
        val properties = source?.let { Analytics.templateProperties(it) } ?: JSONObject()
        Analytics.send("click", properties.put("page", page).put("element", element).put("item", item).put("extra", extra))
    }

    /** An event about the effect being made, with the properties given besides. */
    @JvmStatic
    fun report(event: String, info: VideoEffectTrackInfo, properties: Map<String, Any?>? = null) =
        Analytics.trackEvent(event, info, properties)

    @JvmStatic
    fun trackExposure(element: String) {
        Analytics.send("exposure", JSONObject().put("element", element))
    }

    /** An event about the effect being made, with that effect's facts. */
    @JvmStatic
    fun trackVideoEffectEvent(event: String, action: String, info: VideoEffectTrackInfo) {
        Analytics.send(event, Analytics.templateProperties(info).put("action", action))
    }

    /** An ad event of an ad position (its product id), for the effect being made, with the error if any. */
    @JvmStatic
    fun trackAdEvent(action: String?, templateType: String?, template: String?, adProductId: String, error: String?) {
        Analytics.send(
            "ad_event", JSONObject().put("action", action)
                .put("template_type", templateType)
                .put("template", template)
                .put("ad_product_id", adProductId)
                .put("error", error)
        )
    }

    /** Reports that the scene's work was set as the wallpaper. */
    @JvmStatic
    fun reportWallpaper(scene: String) = Analytics.trackPageEvent(scene, "wallpaper", getTrackInfo())
}
