package unnamed

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the analytics upload (no analytics service is linked): events are built as JSON
 * from the values given (null ones left out) and written to the log.
 */
object EventTracker4 {

    private const val TAG = "EventTracker4"

    private fun params(vararg pairs: Pair<String, Any?>): JSONObject {
        val json = JSONObject()
        pairs.forEach { (key, value) -> if (value != null) json.put(key, value) }
        return json
    }

    fun track(event: String, params: JSONObject) = report(event, params)

    fun trackEvent(event: String, params: JSONObject) = report(event, params)

    fun report(event: String, params: JSONObject) {
        Log.d(TAG, "$event $params")
    }

    /** An event with its values in the order given (the media helpers' form). */
    fun track(event: String, vararg values: Any?) = report(event, *values)

    fun report(event: String, vararg values: Any?) = report(event, JSONObject().put("values", JSONArray(values.toList())))

    fun buildEvent(
        type: Any? = null, name: Any? = null, page: Any? = null, cType: Any? = null,
        cName: Any? = null, contentId: Any? = null, target: Any? = null,
        buttonType: Any? = null, pageName: Any? = null, otherParam: Any? = null,
        reason: Any? = null, prodCode: Any? = null, execId: Any? = null, payChannel: Any? = null,
        showName: Any? = null, tradeNo: Any? = null, extName: Any? = null, consumeMoney: Any? = null,
        eventCode: Any? = null, leafCode: Any? = null, clickCode: Any? = null, optionCode: Any? = null,
        featureIPCode: Any? = null, sexCode: Any? = null, pageTag: Any? = null, levelNum: Any? = null,
        from: Any? = null, faceShape: Any? = null,
        eventName: Any? = null, eventPage: Any? = null, gearOid: Any? = null, entrance: Any? = null,
        subEntrance: Any? = null, actionType: Any? = null,
        eventLevel: Any? = null, viewID: Any? = null, viewContent: Any? = null,
        category: Any? = null, buttonId: Any? = null, action: Any? = null, source: Any? = null,
        payType: Any? = null, gender: Any? = null, keyword: Any? = null, description: Any? = null,
        goodsName: Any? = null,
        label: Any? = null, functionScene: Any? = null,
        detail: Any? = null, targetPage: Any? = null, detailScene: Any? = null,
        activityEnter: Any? = null, scene: Any? = null, materialNo: Any? = null,
        appName: Any? = null, resName: Any? = null, genderChange: Any? = null,
        pageDes: Any? = null, eventType: Any? = null, categoryName: Any? = null, unlockDes: Any? = null,
        videoNo: Any? = null, funcName: Any? = null, funcId: Any? = null, costTime: Any? = null,
        errorCode: Any? = null, result: Any? = null, des: Any? = null, sceneDetail: Any? = null,
        resourceName: Any? = null, materialId: Any? = null, entranceName: Any? = null,
        entranceRetention: Any? = null, buttonName: Any? = null, videoName: Any? = null,
        videoMaterialName: Any? = null, videoMaterialType: Any? = null, videoGradeName: Any? = null,
        pageCode: Any? = null, ageId: Any? = null, activity_name: Any? = null, userStatus: Any? = null,
        funcs: Any? = null,
    ): JSONObject = params(
        "type" to type, "name" to name, "page" to page, "cType" to cType, "cName" to cName,
        "contentId" to contentId, "target" to target, "buttonType" to buttonType,
        "pageName" to pageName, "otherParam" to otherParam, "reason" to reason,
        "prodCode" to prodCode, "execId" to execId, "payChannel" to payChannel,
        "showName" to showName, "tradeNo" to tradeNo, "extName" to extName,
        "consumeMoney" to consumeMoney, "eventCode" to eventCode, "leafCode" to leafCode,
        "clickCode" to clickCode, "optionCode" to optionCode, "featureIPCode" to featureIPCode,
        "sexCode" to sexCode, "pageTag" to pageTag, "levelNum" to levelNum, "from" to from,
        "faceShape" to faceShape, "eventName" to eventName, "eventPage" to eventPage,
        "gearOid" to gearOid, "entrance" to entrance, "subEntrance" to subEntrance,
        "actionType" to actionType,
        "eventLevel" to eventLevel, "viewID" to viewID, "viewContent" to viewContent,
        "category" to category, "buttonId" to buttonId, "action" to action, "source" to source,
        "payType" to payType, "gender" to gender, "keyword" to keyword, "description" to description,
        "goodsName" to goodsName,
        "label" to label, "functionScene" to functionScene,
        "detail" to detail, "targetPage" to targetPage, "detailScene" to detailScene,
        "activityEnter" to activityEnter, "scene" to scene, "materialNo" to materialNo,
        "appName" to appName, "resName" to resName, "genderChange" to genderChange,
        "pageDes" to pageDes, "eventType" to eventType, "categoryName" to categoryName,
        "unlockDes" to unlockDes, "videoNo" to videoNo, "funcName" to funcName, "funcId" to funcId,
        "costTime" to costTime, "errorCode" to errorCode, "result" to result, "des" to des,
        "sceneDetail" to sceneDetail, "resourceName" to resourceName, "materialId" to materialId,
        "entranceName" to entranceName, "entranceRetention" to entranceRetention,
        "buttonName" to buttonName, "videoName" to videoName, "videoMaterialName" to videoMaterialName,
        "videoMaterialType" to videoMaterialType, "videoGradeName" to videoGradeName,
        "pageCode" to pageCode, "ageId" to ageId, "activity_name" to activity_name, "userStatus" to userStatus,
        "funcs" to funcs,
    )

    /** 页面事件（浏览、点击、曝光、滑动）的参数 */
    fun reportPageEvent(
        pageType: Any? = null, eventType: Any? = null, eventId: Any? = null, elementType: Any? = null,
        elementName: Any? = null, userType: Any? = null, sourceId: Any? = null, sceneName: Any? = null,
        extra: Any? = null, index: Any? = null, visitType: Any? = null,
    ): JSONObject = params(
        "pageType" to pageType, "eventType" to eventType, "eventId" to eventId,
        "elementType" to elementType, "elementName" to elementName, "userType" to userType,
        "sourceId" to sourceId, "sceneName" to sceneName, "extra" to extra, "index" to index,
        "visitType" to visitType,
    )

    /** 支付弹窗的事件参数 */
    fun payPop(
        pageId: Any? = null, elValue: Any? = null, elName: Any? = null, actionId: Any? = null,
        channel: Any? = null, execId: Any? = null, goodsId: Any? = null, goodsName: Any? = null,
        payType: Any? = null, payUid: Any? = null, saleType: Any? = null,
    ): JSONObject = params(
        "pageId" to pageId, "elValue" to elValue, "elName" to elName, "actionId" to actionId,
        "channel" to channel, "execId" to execId, "goodsId" to goodsId, "goodsName" to goodsName,
        "payType" to payType, "payUid" to payUid, "saleType" to saleType,
    )

    fun buildParams(
        pageTag: Any? = null, elementTag: Any? = null, action: Any? = null, label: Any? = null,
        key: Any? = null, materialName: Any? = null, category: Any? = null, content: Any? = null,
        eventType: Any? = null, gender: Any? = null, source: Any? = null,
        gender_type: Any? = null, parent_module_name: Any? = null, req_gender_type: Any? = null,
        req_source_type: Any? = null, element: Any? = null, value: Any? = null,
        actionName: Any? = null, sceneName: Any? = null,
        result: Any? = null, eName: Any? = null, user_gender: Any? = null, from: Any? = null, 使用性别: Any? = null,
        reserved1: Any? = null, lv2ItemName: Any? = null, action2: Any? = null, action3: Any? = null,
        itemCode: Any? = null, functionName: Any? = null, productInfo: Any? = null, reserved5: Any? = null,
        functionType: Any? = null, 产品模块: Any? = null, 页面模块: Any? = null, 视频Id: Any? = null,
        场景Id: Any? = null, 视频名: Any? = null, 备注描述: Any? = null,
        eventName: Any? = null, buttonName: Any? = null, position: Any? = null, functionalPage: Any? = null,
        isPay: Any? = null, sex: Any? = null, classifyName: Any? = null, comboName: Any? = null, faceShape: Any? = null,
        state: Any? = null, extName: Any? = null, templateId: Any? = null, templateName: Any? = null,
        unlockedTemplate: Any? = null, clickProcess: Any? = null,
    ): JSONObject = params(
        "pageTag" to pageTag, "elementTag" to elementTag, "action" to action, "label" to label,
        "key" to key, "materialName" to materialName, "category" to category, "content" to content,
        "eventType" to eventType, "gender" to gender, "source" to source,
        "gender_type" to gender_type, "parent_module_name" to parent_module_name,
        "req_gender_type" to req_gender_type, "req_source_type" to req_source_type,
        "element" to element, "value" to value,
        "actionName" to actionName, "sceneName" to sceneName,
        "result" to result, "eName" to eName, "user_gender" to user_gender, "from" to from, "使用性别" to 使用性别,
        "reserved1" to reserved1, "lv2ItemName" to lv2ItemName, "action2" to action2, "action3" to action3,
        "itemCode" to itemCode, "functionName" to functionName, "productInfo" to productInfo,
        "reserved5" to reserved5, "functionType" to functionType, "产品模块" to 产品模块, "页面模块" to 页面模块,
        "视频Id" to 视频Id, "场景Id" to 场景Id, "视频名" to 视频名, "备注描述" to 备注描述,
        "eventName" to eventName, "buttonName" to buttonName, "position" to position,
        "functionalPage" to functionalPage, "isPay" to isPay, "sex" to sex, "classifyName" to classifyName,
        "comboName" to comboName, "faceShape" to faceShape,
        "state" to state, "extName" to extName, "templateId" to templateId, "templateName" to templateName,
        "unlockedTemplate" to unlockedTemplate, "clickProcess" to clickProcess,
    )

    fun createEvent(category: Any?, action: Any?, label: Any? = null, content: Any? = null, extra: Any? = null, materialId: Any? = null): JSONObject =
        params("category" to category, "action" to action, "label" to label, "content" to content, "extra" to extra, "materialId" to materialId)

    /** An event named by eventName with its numbered properties ref2 to ref14. */
    fun createEvent(
        eventName: Any?, ref2: Any? = null, ref3: Any? = null, ref4: Any? = null, ref5: Any? = null,
        ref6: Any? = null, ref7: Any? = null, ref8: Any? = null, ref9: Any? = null, ref10: Any? = null,
        ref11: Any? = null, ref12: Any? = null, ref13: Any? = null, ref14: Any? = null,
    ): JSONObject = params(
        "eventName" to eventName, "ref2" to ref2, "ref3" to ref3, "ref4" to ref4, "ref5" to ref5,
        "ref6" to ref6, "ref7" to ref7, "ref8" to ref8, "ref9" to ref9, "ref10" to ref10,
        "ref11" to ref11, "ref12" to ref12, "ref13" to ref13, "ref14" to ref14,
    )

    fun createEventParams(
        category: Any? = null, action: Any? = null, label: Any? = null, content: Any? = null,
        actionType: Any? = null, pscene: Any? = null, execId: Any? = null, sceneTag: Any? = null,
        livePayType: Any? = null, goodExtName: Any? = null, extName: Any? = null,
        dsceneCode: Any? = null,
    ): JSONObject = params(
        "category" to category, "action" to action, "label" to label, "content" to content,
        "actionType" to actionType, "pscene" to pscene, "execId" to execId,
        "sceneTag" to sceneTag, "livePayType" to livePayType, "goodExtName" to goodExtName,
        "extName" to extName, "dsceneCode" to dsceneCode,
    )

    /** 素材相关的页面事件参数 */
    fun build(
        type: Any? = null, name: Any? = null, element: Any? = null, pageName: Any? = null,
        contentId: Any? = null, pushedContentName: Any? = null, faceType: Any? = null,
        themeId: Any? = null, contentQuality: Any? = null, searchKeywords: Any? = null,
    ): JSONObject = params(
        "type" to type, "name" to name, "element" to element, "pageName" to pageName,
        "contentId" to contentId, "pushedContentName" to pushedContentName, "faceType" to faceType,
        "themeId" to themeId, "contentQuality" to contentQuality, "searchKeywords" to searchKeywords,
    )
}
