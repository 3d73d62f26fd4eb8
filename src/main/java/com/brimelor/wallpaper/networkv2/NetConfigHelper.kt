package com.brimelor.wallpaper.networkv2

import android.content.Context
import com.drake.net.NetConfig
import com.drake.net.interceptor.LogRecordInterceptor
import java.util.concurrent.TimeUnit
import unnamed.AppRequestInterceptor
import unnamed.BuildInfo
import unnamed.HostConfig
import unnamed.setConverter
import unnamed.setDebug
import unnamed.setRequestInterceptor

object NetConfigHelper {
    fun init(context: Context) {
        NetConfig.initialize(HostConfig.getHost(), context) {
            val client = connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)

            client.setDebug(BuildInfo.DEBUG)
            client.setConverter(SerializationConverter())
            client.setRequestInterceptor(AppRequestInterceptor())
            client.addInterceptor(LogRecordInterceptor(BuildInfo.DEBUG))
        }
    }
}
