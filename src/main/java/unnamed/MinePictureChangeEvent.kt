package unnamed

/**
 * 「我的」作品图片列表有变化（新增、删除）
 */
class MinePictureChangeEvent(private val changed: Boolean = true) {
    fun isChanged(): Boolean = changed
}
