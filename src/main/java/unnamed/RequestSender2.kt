package unnamed

import org.json.JSONObject

/**
 * 账户与配置相关的接口
 */
class RequestSender2 : BaseRequest() {

    private val accountPath = StringDecoder.decode("")
    private val pingPath = StringDecoder.decode("")
    private val widgetMaterialPath = StringDecoder.decode("")

    /** 拉取账户配置（含广告开关） */
    fun fetchAccount(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(accountPath)).setListener(listener), true)
    }

    private val productPath = StringDecoder.decode("")
    private val payConfigPath = StringDecoder.decode("")
    private val orderPath = StringDecoder.decode("")

    /** 会员商品列表 */
    fun sendRegister(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(productPath)).withExtras(params).setListener(listener), true)
    }

    /** 支付配置 */
    fun sendSubscribe(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(payConfigPath)).withExtras(params).setListener(listener), true)
    }

    /** 订单查询 */
    fun sendProfile(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(orderPath)).withExtras(params).setListener(listener), true)
    }

    /** 拉取新用户首次制作引导的素材 */
    fun fetchPing(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(pingPath)).setListener(listener), true)
    }

    /** 拉取快捷入口挂件的一组素材 */
    fun fetchWidgetMaterial(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(widgetMaterialPath)).setListener(listener), true)
    }

    private val materialPath = StringDecoder.decode("")

    /** 按 id 拉取一个素材 */
    fun sendAccount(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(materialPath)).withExtras(params).setListener(listener), true)
    }

    private val settingsPath = StringDecoder.decode("")

    /** 拉取设置（含 OSS 上传凭证） */
    fun fetchSettings(listener: ConfigFetcher.ResponseListener) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(settingsPath)).setListener(listener), true)
    }
}
