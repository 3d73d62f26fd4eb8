package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserBusinessInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import kotlinx.coroutines.withContext

/** The lucky wheel of ad-focused users: its configuration for this user and its settings, from the server. */
object WheelConfigManager {
    @Volatile
    var wheelConfig: AdFocusedUserActivityWheelConfig? = null
        private set

    @Volatile
    var wheelSettings: Map<String, Any> = emptyMap()
        private set

    @JvmStatic
    fun fetchWheelConfig() {
        RetrofitHelper.post(
            "activity/wheel/config",
            BaseRequestData(),
            object : DataCallback<HttpResult<AdFocusedUserActivityWheelConfig>>() {
                override fun onSuccess(result: HttpResult<AdFocusedUserActivityWheelConfig>) {
                    wheelConfig = result.data
                }
            }
        )
    }

    @JvmStatic
    fun fetchWheelSettings() {
        RetrofitHelper.post(
            "activity/wheel/settings",
            BaseRequestData(),
            object : DataCallback<HttpResult<Map<String, Any>>>() {
                override fun onSuccess(result: HttpResult<Map<String, Any>>) {
                    wheelSettings = result.data
                }
            }
        )
    }

    /** Fetches the configuration again and answers it (the one fetched last when the request fails). */
    suspend fun get(): AdFocusedUserActivityWheelConfig? = withContext(DispatcherProvider.io()) {
        RetrofitHelper.request(
            "activity/wheel/config",
            BaseRequestData(),
            object : DataCallback<HttpResult<AdFocusedUserActivityWheelConfig>>() {
                override fun onSuccess(result: HttpResult<AdFocusedUserActivityWheelConfig>) {
                    wheelConfig = result.data
                }
            },
            Consumer { }
        )
        wheelConfig
    }

    /** The ad-focused user's business settings (draws, login popup), read from the wheel's settings; null before they come. */
    @JvmStatic
    fun businessInfo(): AdFocusedUserBusinessInfo? = wheelSettings.takeIf { it.isNotEmpty() }?.let {
        val gson = Gson()
        gson.fromJson(gson.toJson(it), AdFocusedUserBusinessInfo::class.java)
    }
}
