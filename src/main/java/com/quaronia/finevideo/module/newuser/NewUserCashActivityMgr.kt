package com.quaronia.finevideo.module.newuser

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardResponse
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import io.reactivex.functions.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DataCallback

/** The new-user cash activity: its configuration for this user, fetched from the server and kept. */
object NewUserCashActivityMgr {
    @Volatile
    private var cachedConfig: NewUserCashActivityConfig? = null

    fun getCachedConfig(): NewUserCashActivityConfig? = cachedConfig

    /** Fetches the config; [onFetched] gets it once the server answers. */
    @JvmOverloads
    fun fetchUserCashConfig(onFetched: (NewUserCashActivityConfig) -> Unit = {}) {
        RetrofitHelper.post(
            "activity/newUserCash/config",
            BaseRequestData(),
            object : DataCallback<HttpResult<NewUserCashActivityConfig>>() {
                override fun onSuccess(result: HttpResult<NewUserCashActivityConfig>) {
                    cachedConfig = result.data
                    result.data?.let(onFetched)
                }
            }
        )
    }

    /** Asks the server for the reward of type; its money, or null once the request fails. */
    suspend fun request_reward(type: NewUserCashRewardType): String? = requestReward(type, false)

    /** Asks the server for the reward of type, doubled after a watched ad; its money, or null once the request fails. */
    suspend fun requestReward(type: NewUserCashRewardType, isDouble: Boolean = false): String? = suspendCancellableCoroutine { continuation ->
        RetrofitHelper.postRequest(
            "activity/newUserCash/reward",
            mapOf("type" to type.name, "double" to isDouble),
            object : DataCallback<HttpResult<NewUserCashRewardResponse>>() {
                override fun onSuccess(result: HttpResult<NewUserCashRewardResponse>) {
                    if (continuation.isActive) continuation.resume(result.data?.money)
                }
            },
            Consumer { if (continuation.isActive) continuation.resume(null) }
        )
    }
}
