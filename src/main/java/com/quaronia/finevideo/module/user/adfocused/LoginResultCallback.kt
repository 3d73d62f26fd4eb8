package com.quaronia.finevideo.module.user.adfocused

import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.Analytics
import unnamed.LogHelper
import unnamed.DataCallback
import unnamed.Event
import unnamed.EventBus
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager

/**
 * 登录结果回调
 */
class LoginResultCallback constructor(private var viewModel: AdFocusedUserDrawRewardLoginVM) :
    DataCallback<HttpResult<LoginResponse>>() {
    override fun onSuccess(result: HttpResult<LoginResponse>) {
        if (result.code == 0 && result.data != null) {
            UserManager.saveLoginInfo(result.data, true, true)
            val isAutoShowVipLoginPop = SharedPrefs.getBoolean(
                StringDecoder.decode(
                    "", ""
                ), true
            )
            SharedPrefs.putInt(
                StringDecoder.decode(
                    "", ""
                ), viewModel.loginState
            )
            EventBus.getDefault().post(Event(10002))
            viewModel.loginResult.postValue(result.data!!)
            Analytics.trackClickEvent(StringDecoder.decode("", ""), viewModel.loginState.toString(), null, isAutoShowVipLoginPop.toString())
        } else if (StringUtils2.isNotEmpty(result.message)) {
            viewModel.toastMessage.postValue(result.message.orEmpty())
            LogHelper.e("LoginResultCallback", 
                StringDecoder.decode("", "") + result.message
            )
        }
    }
}
