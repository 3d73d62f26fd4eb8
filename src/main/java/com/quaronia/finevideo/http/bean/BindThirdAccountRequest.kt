package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/**
 * Binds a third-party account (type 3 WeChat, 4 QQ) to the user.
 * Not in the first commit: written from its caller (PersonEdPresenter.bindThirdAccount, called by
 * ui/activity/SettingActivity with what the platform's sign-in told).
 */
@Keep
class BindThirdAccountRequest(
    val type: Int,
    val openId: String?,
    val headImgUrl: String?,
    val nickname: String?,
    val sex: String?,
    val unionId: String?
) : BaseRequestData()
