package unnamed

/**
 * 加载失败的回调，[MaterialLoader] 请求出错时调用；默认交给 showNoNetwork（页面不处理时什么也不做）。
 */
interface LoadListener {
    fun onLoadError(code: Int = -1) = showNoNetwork(code)
    fun showNoNetwork(errorCode: Int) {}
}
