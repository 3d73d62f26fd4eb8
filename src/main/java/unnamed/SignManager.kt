package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The daily sign-in: its configuration from the server and whether the user signed in today. */
object SignManager {
    @Volatile
    private var config: SignConfig? = null

    /** userStatus 1: the user has signed in today. */
    @JvmStatic
    fun isSigned(): Boolean = config?.userStatus == 1

    /** The sign-in activity is on (activityStatus 1) in the configuration fetched last. */
    @JvmStatic
    fun isSignEnabled(): Boolean = config?.activityStatus == 1

    /** The configuration fetched last; null until a fetch succeeds. */
    @JvmStatic
    fun getConfig(): SignConfig? = config

    @JvmStatic
    fun refresh() {
        RetrofitHelper.post(
            "sign/config",
            BaseRequestData(),
            object : DataCallback<HttpResult<SignConfig>>() {
                override fun onSuccess(result: HttpResult<SignConfig>) {
                    config = result.data
                }
            }
        )
    }
}
