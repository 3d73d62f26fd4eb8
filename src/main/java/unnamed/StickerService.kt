package unnamed

import org.json.JSONObject

/**
 * 图片贴纸的接口：贴纸分类与分类下的贴纸，发往本壳的服务器（[NetConfig.host]）
 */
object StickerService : BaseRequest() {

    private val categoriesPath = StringDecoder.decode("")
    private val stickersPath = StringDecoder.decode("")

    /** 贴纸分类 */
    fun fetchCategories(params: JSONObject, listener: ConfigFetcher.ResponseListener) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(categoriesPath)).withExtras(params).setListener(listener), true)
    }

    /** 分类下的一页贴纸 */
    fun fetchStickers(params: JSONObject, listener: ConfigFetcher.ResponseListener) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(stickersPath)).withExtras(params).setListener(listener), true)
    }
}
