package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.functions.Consumer
import unnamed.DataCallback
import unnamed.LoginView

/**
 * Logs in with a third-party account (WeChat's union and open ids) or a phone code, and hands the
 * server's answer to the attached [LoginView] on the main thread; a failed request shows error 0.
 */
class LoginPresenter {
    private var view: LoginView? = null

    fun attachView(view: LoginView) {
        this.view = view
    }

    fun login(type: Int, unionId: String?, openId: String?, code: String?, platform: SHARE_MEDIA) {
        RetrofitHelper.post(LOGIN_PATH, ThirdLoginRequest(type, unionId, openId, code),
            object : DataCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    view?.onLoginResult(platform.name, result)
                }
            },
            Consumer { view?.showErrorTip(0) })
    }

    private class ThirdLoginRequest(val type: Int, val unionId: String?, val openId: String?, val code: String?) : BaseRequestData()

    companion object {
        const val LOGIN_PATH = "user/login"
    }
}
