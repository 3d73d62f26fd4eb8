package unnamed

/**
 * 弹窗关闭时的回调
 */
interface Closeable {
    fun onClose() {}
}
