package unnamed

import com.blankj.utilcode.util.ThreadUtils

/**
 * 拉起本地记录的全部挂件：[onMainThread] 为 true 时在主线程执行 [action]
 */
object WidgetLauncher {
    fun launchAll(onMainThread: Boolean, action: () -> Unit) {
        if (onMainThread) ThreadUtils.runOnUiThread(action) else action()
    }
}
