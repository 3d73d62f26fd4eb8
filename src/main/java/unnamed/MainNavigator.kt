package unnamed

import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.main.MainActivity

/** 回到主页（第二壳的 MainActivity），written from its caller (the push's click handling). */
object MainNavigator {
    fun navigateHome() {
        val context = Utils.getApp()
        MainActivity.start(context) {
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
