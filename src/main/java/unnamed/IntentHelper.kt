package unnamed

import android.content.Intent

/**
 * 页面 Intent 的约定：带 [EXTRA_BACK_TO_MAIN] 为 true 的页面返回时回到主界面（从小组件、推送直接打开时）
 */
object IntentHelper {
    val EXTRA_BACK_TO_MAIN = IntentHelper::class.java.name + ".backToMain"

    /** 从小组件、推送打开的页面：返回时回到主界面 */
    fun prepare(intent: Intent) {
        intent.putExtra(EXTRA_BACK_TO_MAIN, true)
    }

    fun needBackToMain(intent: Intent?): Boolean = intent?.getBooleanExtra(EXTRA_BACK_TO_MAIN, false) ?: false
}
