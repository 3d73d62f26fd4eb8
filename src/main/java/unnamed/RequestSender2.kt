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

    private val stsPath = StringDecoder.decode("")
    private val cartoonPath = StringDecoder.decode("")
    private val imageCapturePath = StringDecoder.decode("")

    private val tcKeyPath = StringDecoder.decode("")

    /** 拉取人脸检测（腾讯云）的临时密钥 */
    fun fetchRefresh(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(tcKeyPath)).setListener(listener), true)
    }

    /** 拉取 OSS 上传的临时凭证 */
    fun fetchSettings(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(stsPath)).setListener(listener), true)
    }

    /** 把一张已上传的图片做成卡通图 */
    fun sendAccountUpdate(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(cartoonPath)).withExtras(params).setListener(listener), true)
    }

    private val artFilterPath = StringDecoder.decode("")

    /** 以一张已上传的图片和滤镜 id 请求艺术滤镜处理 */
    fun sendSearch(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(artFilterPath)).withExtras(params).setListener(listener), true)
    }

    /** 抠取上传到 OSS 的图片 */
    fun sendSettings(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(imageCapturePath)).withExtras(params).setListener(listener), true)
    }

    private val faceSubmitPath = StringDecoder.decode("")
    private val faceQueryPath = StringDecoder.decode("")
    private val faceCancelPath = StringDecoder.decode("")

    /** 提交换脸任务 */
    fun sendToken(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(faceSubmitPath)).withExtras(params).setListener(listener), true)
    }

    /** 查询换脸任务的状态 */
    fun sendSync(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(faceQueryPath)).withExtras(params).setListener(listener), true)
    }

    /** 取消换脸任务 */
    fun sendUpload(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(faceCancelPath)).withExtras(params).setListener(listener), true)
    }
}
