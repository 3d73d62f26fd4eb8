package unnamed

/**
 * 一次会话（主界面从创建到销毁）内的回前台弹窗：每次会话最多展示一次
 */
object SessionManager {

    private var shown = false

    fun initialize() {
        shown = false
    }

    fun shouldShow(): Boolean = !shown

    fun markShown() {
        shown = true
    }

    fun release() {
        shown = false
    }
}
