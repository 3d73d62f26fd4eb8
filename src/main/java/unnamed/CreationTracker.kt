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
    fun trackAdClick(page: String?, adName: String?, advertiseType: Int, adFrom: Int, advertiseUrl: String?, adType: Int, adId: String?) {
        Analytics.send("ad_click", adProperties(page, adName, adFrom, advertiseType, advertiseUrl, adType, adId))
    }

    /** [trackAdExposure] as the ad banners call it. */
    @JvmStatic
    fun trackExpose(page: String?, adName: String?, redirectType: Int, adFrom: Int, redirectUrl: String?, adType: Int, adId: String?) =
        trackAdExposure(page, adName, adFrom, redirectType, redirectUrl, adType, adId)

    /** [trackAdExposure] as the ad dialogs call it. */
    @JvmStatic
    fun trackAdShow(pageName: String?, adName: String?, adFrom: Int, advertiseType: Int, advertiseUrl: String?, adType: Int, adId: String?) =
        trackAdExposure(pageName, adName, adFrom, advertiseType, advertiseUrl, adType, adId)

    /** [trackAdClick] as the ad banners call it. */
    @JvmStatic
    fun trackClick(page: String?, adName: String?, redirectType: Int, adFrom: Int, redirectUrl: String?, adType: Int, adId: String?) =
        trackAdClick(page, adName, redirectType, adFrom, redirectUrl, adType, adId)

    /** A feed ad of an ad position requested for an ad entry: loaded or not (code), and how many. */
    @JvmStatic
    fun trackLoad(adType: Int, adPosition: String?, adId: String?, code: Int, count: Int) {
        Analytics.send("ad_load", JSONObject().put("ad_type", adType).put("ad_position", adPosition).put("ad_id", adId)
            .put("code", code).put("count", count))
    }

    /** A feed ad of an ad position clicked through. */
    @JvmStatic
    fun trackResult(adType: Int, adPosition: String?, adId: String?) {
        Analytics.send("ad_result", JSONObject().put("ad_type", adType).put("ad_position", adPosition).put("ad_id", adId))
    }

    /** An ad shown, with its status code, address and id. */
    @JvmStatic
    fun reportAdShow(statusCode: Int, adUrl: String?, adId: String?) {
        Analytics.send("ad_show", JSONObject().put("status", statusCode).put("ad_url", adUrl).put("ad_id", adId))
    }

    /** An ad clicked, with its status code, address and id. */
    @JvmStatic
    fun reportAdClick(statusCode: Int, adUrl: String?, adId: String?) {
        Analytics.send("ad_click_report", JSONObject().put("status", statusCode).put("ad_url", adUrl).put("ad_id", adId))
    }

    /** A popup's button clicked. */
    @JvmStatic
    fun trackPopupClick(popup: String, button: String, extra: String) = Analytics.trackPopupButtonClick(popup, button, null, extra, null)

    /** A tab of a list page chosen: the page's type, the tab's name and its place from 1. */
    @JvmStatic
    fun trackPageSelected(pageType: Int, name: String?, position: Int) {
        Analytics.send("tab_selected", JSONObject().put("page_type", pageType).put("name", name).put("position", position))
    }

    private fun adProperties(page: String?, adName: String?, adFrom: Int, redirectType: Int, redirectUrl: String?, adType: Int, adId: String?) =
        JSONObject().put("page", page).put("ad_name", adName).put("ad_from", adFrom).put("redirect_type", redirectType)
            .put("redirect_url", redirectUrl).put("ad_type", adType).put("ad_id", adId)

    /** A template shared from [page] ([element]): its id, type, name and category, and where it was listed. */
    @JvmStatic
    fun trackShare(page: String, element: String, extra: String?, id: String?, type: Int, name: String?, category: String?, fromType: Int) {
        Analytics.send("template_share", JSONObject().put("page", page).put("element", element).put("extra", extra)
            .put("template_id", id).put("type", type).put("template_name", name).put("category", category).put("from_type", fromType))
    }

    /** A template saved from [page]. */
    @JvmStatic
    fun trackSave(page: String, element: String, extra: String?) {
        Analytics.send("template_save", JSONObject().put("page", page).put("element", element).put("extra", extra))
    }

    /** A template opened for editing from [page]: its id, type, name, category, place and list. */
    @JvmStatic
    fun trackTemplateClick(page: String, id: String?, type: Int, name: String?, count: Int, category: String?,
                           position: Int, fromType: Int, isVip: Boolean) {
        Analytics.send("template_click", JSONObject().put("page", page).put("template_id", id).put("type", type)
            .put("template_name", name).put("count", count).put("category", category).put("position", position)
            .put("from_type", fromType).put("vip", isVip))
    }

    /** A work deleted: its template, type, title and where. */
    @JvmStatic
    fun trackDelete(templateId: String?, type: Int, title: String?, from: Int) {
        Analytics.send("work_delete", JSONObject().put("template_id", templateId).put("type", type).put("title", title).put("from", from))
    }

    /** A click on [element] of [page]. */
    @JvmStatic
    fun trackClick(page: String, element: String, extra: String?) = track(page, element, extra)

    /** A work opened for editing. */
    @JvmStatic
    fun trackEdit(templateId: String?, type: Int, title: String?, source: Int) {
        Analytics.send("work_edit", JSONObject().put("template_id", templateId).put("type", type).put("title", title).put("source", source))
    }

    /** A work exported to the album (first time or again; saved). */
    @JvmStatic
    fun trackExport(page: String, templateId: String?, type: Int, title: String?, firstExport: Boolean, saved: Boolean, templateLockType: Int = 0) {
        Analytics.send("work_export", JSONObject().put("page", page).put("template_id", templateId).put("type", type)
            .put("title", title).put("first", firstExport).put("saved", saved).put("lock_type", templateLockType))
    }

    /** A work shared from [page] ([element]). */
    @JvmStatic
    fun trackShare(page: String, element: String, extra: String?, id: String?, type: Int, name: String?, category: String?, fromType: Int, count: Int) {
        trackShare(page, element, extra, id, type, name, category, fromType)
    }

    /** A change made on a creation page: the template, its type, the page it came from, its category, page and tab. */
    @JvmStatic
    fun trackCreationEvent(creationId: String?, creationType: Int, creationName: String?, previousPageName: String?,
                           categoryId: Int, pageName: String, tabName: Int) {
        Analytics.send("creation_change", JSONObject().put("template_id", creationId).put("type", creationType)
            .put("template_name", creationName).put("previous_page", previousPageName).put("category", categoryId)
            .put("page", pageName).put("tab", tabName))
    }

    /** An event [element] of [page]. */
    @JvmStatic
    fun trackEvent(page: String, element: String, extra: String?) = track(page, element, extra)

    /** A template's material (picture or text) replaced on [page]. */
    @JvmStatic
    fun trackMaterialReplaced(id: String?, type: Int, name: String?, category: String?, templateType: Int, page: String, lockType: Int) {
        Analytics.send("material_replace", JSONObject().put("template_id", id).put("type", type).put("template_name", name)
            .put("category", category).put("template_type", templateType).put("page", page).put("lock_type", lockType))
    }

    /** A template's material package downloaded (or not), and in how many seconds. */
    @JvmStatic
    fun trackMaterialDownload(id: String?, type: Int, name: String?, lockType: Int, from: String?, tabId: Int,
                              templateType: Int, success: Boolean, costTime: Long) {
        Analytics.send("material_download", JSONObject().put("template_id", id).put("type", type).put("template_name", name)
            .put("lock_type", lockType).put("from", from).put("tab_id", tabId).put("template_type", templateType)
            .put("success", success).put("cost_time", costTime))
    }

    /** A template's editor shown. */
    @JvmStatic
    fun trackTemplateShow(id: String?, type: Int, name: String?, templateType: Int, lockType: Int) {
        Analytics.send("template_show", JSONObject().put("template_id", id).put("type", type).put("template_name", name)
            .put("template_type", templateType).put("lock_type", lockType))
    }

    /** The make button tapped, with how many times each thing was changed. */
    @JvmStatic
    fun trackMakeClick(id: String?, type: Int, name: String?, materialCount: Int, confirmCount: Int, filterCount: Int,
                       alignCount: Int, colorCount: Int, fontCount: Int, lockType: Int?, from: String?, position: Int, templateType: Int) {
        Analytics.send("make_click", JSONObject().put("template_id", id).put("type", type).put("template_name", name)
            .put("material_count", materialCount).put("confirm_count", confirmCount).put("filter_count", filterCount)
            .put("align_count", alignCount).put("color_count", colorCount).put("font_count", fontCount)
            .put("lock_type", lockType).put("from", from).put("position", position).put("template_type", templateType))
    }

    /** A font chosen for a text (its place in the list, the text's colour). */
    @JvmStatic
    fun trackFontSelect(type: Int, fontName: String?, position: Int, color: String?) {
        Analytics.send("font_select", JSONObject().put("type", type).put("font_name", fontName).put("position", position).put("color", color))
    }

    /** How a making went: see [MakeStatReporter.reportMakeResult]. */
    @JvmStatic
    fun trackMakeResult(success: Boolean, costTime: Long, id: String?, type: Int, name: String?, materialCount: Int,
                        confirmCount: Int, filterCount: Int, alignCount: Int, colorCount: Int, fontCount: Int,
                        lockType: Int?, category: String?, tabId: Int, templateType: Int) =
        MakeStatReporter.reportMakeResult(success, costTime, id, type, name, materialCount, confirmCount, filterCount,
            alignCount, colorCount, fontCount, lockType, category, tabId, templateType)
}
