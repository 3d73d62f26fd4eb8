package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The server's answer to a list request: a code, a message and the list data asked for. */
@Keep
class HttpResultList<T>(
    val code: Int,
    val message: String?,
    val data: T
)
