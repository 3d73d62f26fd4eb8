package unnamed

import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.main.MainActivity

/**
 * 不经当前页面、从应用上下文打开主界面（新任务栈）
 */
object HomeNavigator {

    fun navigate() {
        val context = Utils.getApp()
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
