package unnamed

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

/**
 * 应用级环境信息
 */
object AppContextProvider2 {

    /** 日志只在可调试的构建中输出 */
    fun isLogEnabled(): Boolean = AppUtils.isAppDebug()

    /** 可调试的构建 */
    fun isDebug(): Boolean = AppUtils.isAppDebug()

    /** 最近获得窗口焦点的页面 */
    var focusedActivity: WeakReference<Activity>? = null
        private set

    fun onWindowFocus(activity: Activity) {
        focusedActivity = WeakReference(activity)
    }

    fun context(): Context = Utils.getApp()

    /** 简洁模式：主页只显示卡通大图横幅 */
    fun isSimpleMode(): Boolean = FeatureFlags.isBigCartoonBannerEnabled(Utils.getApp())

    fun applicationContext(): Context = Utils.getApp()

    /** 确保应用级 Context 可用：辅助类经由 Utils.getApp() 取它 */
    fun prepare() {
        Utils.getApp()
    }
}
