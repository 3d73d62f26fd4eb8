package com.quaronia.finevideo.mvp.model.bean

/** The server's answer to a sign-in, as the list screens receive it: the app's [HttpResult]. */
typealias IHttpResultSignIn<T> = HttpResult<T>
