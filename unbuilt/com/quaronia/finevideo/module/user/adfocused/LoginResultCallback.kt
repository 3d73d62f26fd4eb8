package com.quaronia.finevideo.module.user.adfocused

import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.Event
import unnamed.EventCenter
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
            EventCenter.bus().post(Event(10002))
            viewModel.loginResult.postValue(result.data!!)
            Analytics.reportLogin(viewModel.loginState, isAutoShowVipLoginPop)
        } else if (StringUtils2.isValid(result.message)) {
            viewModel.toastMessage.postValue(result.message)
            Analytics.logError(
                StringDecoder.decode("", "") + result.message
            )
        }
    }
}
