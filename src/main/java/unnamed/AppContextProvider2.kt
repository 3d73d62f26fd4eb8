package unnamed

import com.blankj.utilcode.util.AppUtils

/**
 * 应用级环境信息
 */
object AppContextProvider2 {

    /** 日志只在可调试的构建中输出 */
    fun isLogEnabled(): Boolean = AppUtils.isAppDebug()
}
