package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.BindThirdAccountRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.HttpApi
import unnamed.PersonEdContract

/**
 * Asks the server for the user's details and saves the edited profile; each answer goes to the
 * attached page on the main thread under its request path. A failed request tells the page nothing.
 */
class PersonEdPresenter {

    private var view: PersonEdContract.IView? = null
    private val scope = MainScope()

    fun attachView(view: PersonEdContract.IView) {
        this.view = view
    }

    fun isAttached(): Boolean = view != null

    /** The presenter needs no set-up beyond [attachView]: each request is made when asked. */
    fun start() {}

    /** Binds a third-party account (type 3 WeChat, 4 QQ) to the user, with what the platform told of it. */
    fun bindThirdAccount(type: Int, openId: String?, headImgUrl: String?, nickname: String?, sex: String?, unionId: String?) {
        post(HttpApi.BIND_THIRD_ACCOUNT_PATH, BindThirdAccountRequest(type, openId, headImgUrl, nickname, sex, unionId)) { answers ->
            object : DataCallback<HttpResult<Any?>>() {
                override fun onSuccess(result: HttpResult<Any?>) {
                    answers.add(result)
                }
            }
        }
    }

    fun getUserDetail(request: UserDeRequest) {
        post(HttpApi.USER_DETAIL_PATH, request) { answers ->
            object : DataCallback<HttpResult<LoginResponse?>>() {
                override fun onSuccess(result: HttpResult<LoginResponse?>) {
                    answers.add(result)
                }
            }
        }
    }

    fun updateUserInfo(request: UpdateUserRequest) {
        post(HttpApi.UPDATE_USER_PATH, request) { answers ->
            object : DataCallback<HttpResult<Any?>>() {
                override fun onSuccess(result: HttpResult<Any?>) {
                    answers.add(result)
                }
            }
        }
    }

    private fun <T> post(path: String, request: Any, callbackFor: (MutableList<HttpResult<*>>) -> DataCallback<T>) {
        scope.launch {
            val answers = mutableListOf<HttpResult<*>>()
            withContext(Dispatchers.IO) {
                RetrofitHelper.request(path, request, callbackFor(answers), Consumer { })
            }
            answers.firstOrNull()?.let { view?.onRequestResult(path, it) }
        }
    }
}
