package com.quaronia.finevideo.module.user.adfocused

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AuthCodeRequestData
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.launch
import unnamed.LogHelper
import unnamed.DispatcherProvider
import unnamed.StringDecoder
import unnamed.WheelConfigManager

class AdFocusedUserDrawRewardLoginVM : ViewModel() {
    companion object {
        const val STATE_IDLE = 0
        const val STATE_TWO = 2
        const val STATE_THREE =3
        const val STATE_FOUR =4
        const val STATE_FIVE=5
    }

    var popShown = false
    var agreed = false
    var retryCount = 0
    var phone: String = StringDecoder.decode("", "")
    var code: String = StringDecoder.decode("", "")
    var loginState = -1
    val toastMessage = MutableLiveData<String>()
    val loginResult = MutableLiveData<LoginResponse>()
    val codeLiveData=MutableLiveData<String>()
    val countdownLiveData=MutableLiveData<String>()
    val messageLiveData=MutableLiveData<String>()


    fun shouldShowVipLoginPop(): Boolean {
        val businessInfo = WheelConfigManager.businessInfo()
        return businessInfo != null && businessInfo.vipLoginPop == 0
    }


    fun loginByPhone(phone: String, code: String) = viewModelScope.launch(DispatcherProvider.io()) {
        loginState = STATE_TWO
        login(LoginRequest(2, code, phone))
    }

    fun requestAuthCode(phone: String) = viewModelScope.launch(DispatcherProvider.io()) {
        RetrofitHelper.postRequest<HttpResult<LoginResponse>>(
            StringDecoder.decode("", ""),
            AuthCodeRequestData(phone),
            GetCodeResultCallback()
        ) {
            messageLiveData.postValue(it?.message.orEmpty())
            LogHelper.e("AdFocusedUserDrawRewardLoginVM", StringDecoder.decode("", "") + it?.message.orEmpty())
        }

    }
        private fun login(loginRequest: LoginRequest) = viewModelScope.launch(DispatcherProvider.io()){
            RetrofitHelper.postRequest<HttpResult<LoginResponse>>(
                StringDecoder.decode("", ""),
                loginRequest,
                LoginResultCallback(this@AdFocusedUserDrawRewardLoginVM)
            ) {
                toastMessage.postValue(StringUtils.getString(R.string.toast_login_faild))
                LogHelper.e("AdFocusedUserDrawRewardLoginVM", 
                    StringDecoder.decode("", "") + it.message.orEmpty()
                )
            }
        }



}
