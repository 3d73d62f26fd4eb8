package com.quaronia.finevideo.mvp.model.bean

/** A server answer as the list screens receive it: the app's [HttpResult]. */
typealias IHttpResult<T> = HttpResult<T>
