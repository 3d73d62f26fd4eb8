package unnamed

import org.json.JSONObject

/**
 * 素材相关的接口：分类、分类下的素材、专题素材与横幅，发往本壳的服务器（[NetConfig.host]）
 */
class MaterialApi : BaseRequest() {

    private val categoriesPath = StringDecoder.decode("")
    private val categoryMaterialsPath = StringDecoder.decode("")
    private val materialsPath = StringDecoder.decode("")
    private val bannersPath = StringDecoder.decode("")

    /** 模块下的分类 */
    fun fetchCategories(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(categoriesPath)).withExtras(params).setListener(listener), true)
    }

    /** 分类下的素材 */
    fun fetchCategoryMaterials(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(categoryMaterialsPath)).withExtras(params).setListener(listener), true)
    }

    /** 专题下的素材 */
    fun fetchMaterials(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(materialsPath)).withExtras(params).setListener(listener), true)
    }

    /** 模块顶部的横幅 */
    fun fetchBanners(params: JSONObject, listener: RequestTypes.Callback2) {
        enqueue(RequestTypes.MessageBuilder().withKey(apiPath(bannersPath)).withExtras(params).setListener(listener), true)
    }

    companion object {
        val instance: MaterialApi by lazy { MaterialApi() }
    }
}
