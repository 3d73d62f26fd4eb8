package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.widget.Toast
import com.brimelor.wallpaper.base.modify.SqWindowManagerFloatView

object BuildInfo {
    private var config: AppConfig3? = null

    private var application: Application? = null

    fun init(application: Application, config: AppConfig3) {
        if (this.config != null) return

        this.application = application
        this.config = config

        if (isDebug() || config.getLevel() == 0) {
            val mainHandler = Handler(application.mainLooper)
            mainHandler.post {
                Toast.makeText(application.applicationContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun isDebug(): Boolean {
        return false
    }

    fun getApplication(): Application {
        return application ?: throw RuntimeException(StringDecoder.decode(""))
    }

    fun getAppContext(): Context {
        return application?.applicationContext
            ?: throw RuntimeException(StringDecoder.decode(""))
    }

    fun getConfigName(): String {
        return getConfig().getName()
    }

    fun getConfigToken(): String {
        return getConfig().getToken()
    }

    fun getConfigSecret(): String {
        return getConfig().getSecret()
    }

    fun getConfigPath(): String {
        return getConfig().getPath()
    }

    fun getConfig(): AppConfig3 {
        return config ?: throw RuntimeException(StringDecoder.decode(""))
    }

    private var floatWindowShown = false

    fun showFloatWindow(activity: Activity) {
        if (floatWindowShown || !isDebug()) return

        floatWindowShown = true
        SqWindowManagerFloatView(activity).showView()
    }

    fun saveValue(message: String) {
        val spUtils = PrefsStore.getSpUtils()
        spUtils.put(StringDecoder.decode(""), message)
    }

    fun getSavedString(): String {
        val spUtils = PrefsStore.getSpUtils()
        return spUtils.getString(StringDecoder.decode(""), "")
    }

    fun getStoredLevel(): Int {
        if (isDebug()) {
            val spUtils = PrefsStore.getSpUtils()
            val res = spUtils.getInt(StringDecoder.decode(""), -1)
            return if (res == -1) getConfig().getLevel() else res
        }
        return getConfig().getLevel()
    }

    fun getAppTag(): String {
        return TextHelper.getAppTag(getApplication())
    }

    val isAppTagMissing: Boolean
        get() = getAppTag() == StringDecoder.decode("")

    val hasNoAppTag: Boolean
        get() = getAppTag() == StringDecoder.decode("")
}
