package unnamed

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

    /** 拉取新用户首次制作引导的素材 */
    fun fetchPing(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(pingPath)).setListener(listener), true)
    }

    /** 拉取快捷入口挂件的一组素材 */
    fun fetchWidgetMaterial(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(widgetMaterialPath)).setListener(listener), true)
    }
}
