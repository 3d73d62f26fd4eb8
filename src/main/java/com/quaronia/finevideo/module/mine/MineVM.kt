package com.quaronia.finevideo.module.mine

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import unnamed.DataCallback
import unnamed.Event
import unnamed.EventBus
import unnamed.FeatureSwitch
import unnamed.StringDecoder
import unnamed.UserManager

class MineVM : ViewModel() {
    var position = 0

    private var lastRequestTime = 0L

    private val loginLiveData =
            UnPeekLiveData.Builder<LoginResponse>().setAllowNullValue(true).create()

    val loginState: ProtectedUnPeekLiveData<LoginResponse>
        get() = loginLiveData

    /**
     * 网络请求登录接口
     */
    fun requestLogin(
            userDeRequest:
            UserDeRequest
    ) {
        lastRequestTime = System.currentTimeMillis()
        RetrofitHelper.postRequest(
                StringDecoder.decode("", ""),
                userDeRequest,
                object :
                        DataCallback<HttpResult<LoginResponse>>() {
                    override fun onSuccess(
                            result: HttpResult<LoginResponse>
                    ) {
                        val loginResponse =
                                result.data
                        UserManager.updateUserInfo(
                                loginResponse
                        )
                        try {
                            loginLiveData.postValue(
                                    loginResponse
                            )
                        } catch (e: Exception) {
                            if (FeatureSwitch.isDebug()) {
                                ToastUtils.showShort(
                                        StringDecoder.decode("", "") + e.message
                                )
                            }
                        }
                        EventBus.getDefault().post(
                                Event(
                                        10033
                                )
                        )
                    }
                }
        ) { _: Throwable ->
        }
    }

    fun isLoginNeeded(
    ): Boolean {
        return UserManager.isLoginRequired()
    }

    /**
     * 是否为会员（页面以此区分会员与非会员）
     */
    fun isLoggedIn(
    ): Boolean = UserManager.isVip()

    /**
     * 获取缓存的登录信息
     */
    fun getCachedLoginResponse(
    ): LoginResponse? {
        return UserManager.getLoginResponse()
    }

    /**
     * 先用缓存的登录信息填充；有 token 时再请求刷新。
     */
    fun initLoginState(
    ) {
        val cached = getCachedLoginResponse()
        loginLiveData.postValue(cached)
        val token = UserManager.getUserToken()
        if (token.isNotEmpty()) {
            requestLogin(UserDeRequest(token))
        }
    }

    /**
     * 距离上次请求已过期时刷新登录
     */
    fun refreshIfStale(
    ) {
        if (DateTimeUtils.isStale(
                        lastRequestTime
                )
        ) {
            refreshLogin()
        }
    }

    fun refreshLogin(
    ) {
        val token = UserManager.getUserToken()
        if (token.isNotEmpty()) {
            // 有 token 时请求刷新登录信息
            requestLogin(UserDeRequest(token))
        } else {
            // 无 token，直接视为未登录
            loginLiveData.postValue(null)
        }
    }
}
