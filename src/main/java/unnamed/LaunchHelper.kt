package unnamed

import android.app.Activity

/**
 * 启动流程结束后进入主界面：按启动 Intent 交给 [IntentRouter] 分发
 */
object LaunchHelper {

    fun startMain(activity: Activity) {
        IntentRouter.route(activity)
    }
}
