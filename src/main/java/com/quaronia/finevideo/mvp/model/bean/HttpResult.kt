package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The server's answer: a code, a message and the data asked for. */
@Keep
class HttpResult<T>(
    val code: Int,
    val message: String?,
    val data: T
)
