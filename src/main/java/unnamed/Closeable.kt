package unnamed

/**
 * 弹窗关闭时的回调
 */
interface Closeable {
    fun onClose() {}

    /** 开通会员成功后关闭 */
    fun onGrantSuccess() {}
}
