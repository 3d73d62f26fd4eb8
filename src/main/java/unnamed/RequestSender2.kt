package unnamed

/**
 * 账户与配置相关的接口
 */
class RequestSender2 : BaseRequest() {

    private val accountPath = StringDecoder.decode("")

    /** 拉取账户配置（含广告开关） */
    fun fetchAccount(listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(accountPath)).setListener(listener), true)
    }
}
