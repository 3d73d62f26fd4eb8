// Stands in for the request functions of com.drake.net (Net), which no registry serves: Get and Post
// start a request in the coroutine scope on the IO dispatcher and give a Deferred of its converted
// response.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null,
): Deferred<M> = async(Dispatchers.IO + SupervisorJob()) {
    UrlRequest().apply {
        this.path = path
        method = Method.GET
        this.tag = tag
        kType = typeOf<M>()
        block?.invoke(this)
    }.execute(typeOf<M>().javaType)
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null,
): Deferred<M> = async(Dispatchers.IO + SupervisorJob()) {
    BodyRequest().apply {
        this.path = path
        method = Method.POST
        this.tag = tag
        kType = typeOf<M>()
        block?.invoke(this)
    }.execute(typeOf<M>().javaType)
}
