package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Saves the user's profile: avatar address, gender (1 male, 2 female, 0 unset), nickname, place and self-description. */
@Keep
class UpdateUserRequest(
    val avatarUrl: String?,
    val gender: Int,
    val nickname: String,
    val province: String?,
    val city: String?,
    val district: String?,
    val describe: String
) : BaseRequestData()
