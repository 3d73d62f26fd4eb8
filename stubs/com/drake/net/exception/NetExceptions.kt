// Stands in for the exceptions of com.drake.net.exception (Net), which no registry serves: what a
// request made through Get/Post throws, each keeping the OkHttp request or response it came from.
package com.drake.net.exception

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** A request that failed before or while reaching the server. */
open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause)

/** A response that the request could not use. */
open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(response.request, message, cause)

/** The response body could not be turned into the type asked for. */
open class ConvertException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : HttpResponseException(response, message, cause)

/** The server answered with an error of the app's own protocol; tag holds its code. */
open class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null,
) : HttpResponseException(response, message, cause)

/** The server refused the request's parameters (a 4xx status). */
open class RequestParamsException(
    response: Response,
    code: String? = null,
    cause: Throwable? = null,
) : HttpResponseException(response, code, cause)

/** The server failed (a 5xx status). */
open class ServerResponseException(
    response: Response,
    code: String? = null,
    cause: Throwable? = null,
) : HttpResponseException(response, code, cause)
