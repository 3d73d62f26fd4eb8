package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The server's answer to a list request: the page of data asked for. */
@Keep
class HttpResultList<T>(
    val data: T
)
