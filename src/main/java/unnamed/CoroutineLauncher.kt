package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 在给定的协程作用域（如页面或弹窗的 lifecycleScope）里启动任务，作用域结束时任务随之取消
 */
object CoroutineLauncher {

    fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)
}
