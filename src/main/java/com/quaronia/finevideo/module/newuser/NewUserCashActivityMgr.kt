package com.quaronia.finevideo.module.newuser

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback

/** The new-user cash activity: its configuration for this user, fetched from the server and kept. */
object NewUserCashActivityMgr {
    @Volatile
    private var cachedConfig: NewUserCashActivityConfig? = null

    fun getCachedConfig(): NewUserCashActivityConfig? = cachedConfig

    fun fetchUserCashConfig() {
        RetrofitHelper.post(
            "activity/newUserCash/config",
            BaseRequestData(),
            object : DataCallback<HttpResult<NewUserCashActivityConfig>>() {
                override fun onSuccess(result: HttpResult<NewUserCashActivityConfig>) {
                    cachedConfig = result.data
                }
            }
        )
    }
}
