package com.quaronia.finevideo.module.user.adfocused

import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback

class GetCodeResultCallback : DataCallback<HttpResult<LoginResponse>>() {
    override fun onSuccess(result: HttpResult<LoginResponse>) {
        // Nothing to do once the code has been sent.
    }
}
