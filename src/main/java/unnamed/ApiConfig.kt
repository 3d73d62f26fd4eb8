package unnamed

/**
 * 接口配置：照片说话页（PortraitDriverFragment）加载分类时交给 [MaterialLoader.loadCategories] 的模块编码
 */
object ApiConfig {
    object Urls {
        fun categoryUrl(): String = StringDecoder.decode("")
    }
}
