package unnamed

/**
 * 页面视图：请求失败时收到错误码
 */
interface BaseView {
    fun onDeleteResult(isSuccess: Int)
}
