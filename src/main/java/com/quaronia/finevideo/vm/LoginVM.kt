package com.quaronia.finevideo.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback
import unnamed.Event
import unnamed.EventBus
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * The login page's model: sends the phone's code and logs in with phone and code. A login keeps its
 * user in UserManager, tells the pages (event 10002) and posts it to [loginResult]; a failed or refused
 * request posts its message to [errorMessage].
 */
class LoginVM : ViewModel() {
    /** The page's name for its events (with or without the close button), and the confirm button's. */
    var pageKey: String = ""
    var clickKey: String = ""

    private val errorLiveData = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = errorLiveData

    private val loginLiveData = MutableLiveData<LoginResponse>()
    val loginResult: LiveData<LoginResponse> get() = loginLiveData

    /** A phone login's request: the phone and (for the login, not the code) its code. */
    class PhoneRequest(val phone: String, val code: String?) : BaseRequestData()

    fun getPageName(): String = pageKey

    fun eventName(): String = clickKey

    /** Whether the user must tick the agreement before logging in (asked unless saved otherwise). */
    fun isAgreementChecked(): Boolean = SharedPrefs.getBoolean(StringDecoder.decode("", ""), true)

    fun sendCode(phone: String) {
        RetrofitHelper.postRequest(StringDecoder.decode("", ""), PhoneRequest(phone, null),
            object : DataCallback<HttpResult<Any>>() {
                override fun onSuccess(result: HttpResult<Any>) {
                    if (result.code != 0) errorLiveData.postValue(result.message.orEmpty())
                }
            }) { error: Throwable -> errorLiveData.postValue(error.message ?: "") }
    }

    fun login(phone: String, code: String) {
        RetrofitHelper.postRequest(StringDecoder.decode("", ""), PhoneRequest(phone, code),
            object : DataCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    if (result.code != 0 || result.data == null) {
                        errorLiveData.postValue(result.message.orEmpty())
                        return
                    }
                    UserManager.saveLoginInfo(result.data, false, true)
                    EventBus.getDefault().post(Event(10002))
                    loginLiveData.postValue(result.data)
                }
            }) { error: Throwable -> errorLiveData.postValue(error.message ?: "") }
    }

    /** The bind-phone page: binding the user's phone, or (change mode) changing it. */
    private var changeMode = false
    private val bindErrorLiveData = MutableLiveData<String>()
    private val bindSuccessLiveData = MutableLiveData<String>()

    fun setChangeMode(changeMode: Boolean) {
        this.changeMode = changeMode
    }

    fun isChangeMode(): Boolean = changeMode

    fun setPageName(name: String) {
        pageKey = name
    }

    fun setClickName(name: String) {
        clickKey = name
    }

    fun getClickName(): String = clickKey

    fun bindErrorData(): LiveData<String> = bindErrorLiveData

    /** A failed code request's message ([sendCode] posts it to [errorMessage]). */
    fun codeErrorData(): LiveData<String> = errorMessage

    fun bindSuccessData(): LiveData<String> = bindSuccessLiveData

    fun loginSuccessData(): LiveData<LoginResponse> = loginResult

    fun bindPhone(phone: String, code: String) = bind(BIND_PHONE_PATH, phone, code)

    fun changePhone(phone: String, code: String) = bind(CHANGE_PHONE_PATH, phone, code)

    /** Binds phone to the user: the server's message on success, else its error to [bindErrorData]. */
    private fun bind(path: String, phone: String, code: String) {
        RetrofitHelper.post(path, PhoneRequest(phone, code),
            object : DataCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    if (result.code != 0) {
                        bindErrorLiveData.value = result.message.orEmpty()
                        return
                    }
                    result.data?.let { UserManager.updateUserInfo(it) }
                    bindSuccessLiveData.value = result.message.orEmpty()
                }
            }) { error: Throwable -> bindErrorLiveData.value = error.message.orEmpty() }
    }

    companion object {
        const val BIND_PHONE_PATH = "user/bind/phone"
        const val CHANGE_PHONE_PATH = "user/change/phone"
    }
}
