package unnamed

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

/**
 * 应用级环境信息
 */
object AppContextProvider2 {

    /** 日志只在可调试的构建中输出 */
    fun isLogEnabled(): Boolean = AppUtils.isAppDebug()

    /** 确保应用级 Context 可用：辅助类经由 Utils.getApp() 取它 */
    fun prepare() {
        Utils.getApp()
    }
}
