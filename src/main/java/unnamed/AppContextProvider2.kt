package unnamed

import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils

object AppContextProvider2 {

    // Logging is on in a debuggable build only.
    fun isLogEnabled(): Boolean {
        return Utils.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
