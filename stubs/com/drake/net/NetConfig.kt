// Stands in for com.drake.net.NetConfig (Net), which no registry serves: the application, the host
// that relative paths are resolved against, the OkHttp client, converter and request interceptor
// that every Get/Post uses.
package com.drake.net

import android.app.Application
import android.content.Context
import com.drake.net.convert.NetConverter
import unnamed.ResponseConverter
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

object NetConfig {

    lateinit var app: Application

    var host: String = ""

    var okHttpClient: OkHttpClient = OkHttpClient()

    var converter: ResponseConverter = NetConverter.DEFAULT

    /** Set by the app's debug builds (setDebug); logs nothing more here. */
    var debug: Boolean = false

    var requestInterceptor: RequestInterceptor? = null

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext as Application
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
