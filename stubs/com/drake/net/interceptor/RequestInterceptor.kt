// Stands in for com.drake.net.interceptor.RequestInterceptor (Net), which no registry serves: changes
// every request (headers, parameters) just before it is sent.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)

    /** The name the app's inlined copies of Net's request functions call. */
    fun intercept(request: BaseRequest) = interceptor(request)
}
