package unnamed

import org.json.JSONObject

/**
 * 弹窗埋点（性别选择、列表引导、看广告关闭、开屏广告）的参数，与 [EventTracker4] 的其他参数一样组成 JSON
 */
private fun eventParams(vararg pairs: Pair<String, Any?>): JSONObject {
    val json = JSONObject()
    pairs.forEach { (key, value) -> if (value != null) json.put(key, value) }
    return json
}

fun EventTracker4.buildParams(
    event_name: Any? = null, event_page: Any? = null, event_click_name: Any? = null,
    event_click_type: Any? = null, avatar_type: Any? = null, widget_data_id: Any? = null,
    widget_data_name: Any? = null, widget_type: Any? = null,
): JSONObject = eventParams(
    "event_name" to event_name, "event_page" to event_page, "event_click_name" to event_click_name,
    "event_click_type" to event_click_type, "avatar_type" to avatar_type, "widget_data_id" to widget_data_id,
    "widget_data_name" to widget_data_name, "widget_type" to widget_type,
)

fun EventTracker4.createEventMap(
    eventName: Any?, eventPage: Any?, clickName: Any?, clickType: Any?, categoryName: Any? = null,
    code: Any? = null, materialId: Any? = null, scene: Any? = null,
): JSONObject = eventParams(
    "eventName" to eventName, "eventPage" to eventPage, "clickName" to clickName, "clickType" to clickType,
    "categoryName" to categoryName, "code" to code, "materialId" to materialId, "scene" to scene,
)

fun EventTracker4.createEvent(
    eventMsg: Any? = null, containId: Any? = null, detail: Any? = null, position: Any? = null,
    content: Any? = null,
): JSONObject = eventParams(
    "eventMsg" to eventMsg, "containId" to containId, "detail" to detail, "position" to position,
    "content" to content,
)
