package unnamed

/**
 * 选择器的图片加载引擎。系统相册自己加载缩略图，这里只有创建
 */
class ImageEngine private constructor() {

    companion object {
        fun create() = ImageEngine()
    }
}
