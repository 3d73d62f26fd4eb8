// Stands in for com.drake.net.interceptor.LogRecordInterceptor (Net), which no registry serves: when
// enabled, logs each request's method and URL and its response's status and time taken.
package com.drake.net.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class LogRecordInterceptor(private val enabled: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) return chain.proceed(request)
        val start = System.nanoTime()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        try {
            val response = chain.proceed(request)
            Log.d(TAG, "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000}ms)")
            return response
        } catch (e: Exception) {
            Log.d(TAG, "<-- failed ${request.url}: $e")
            throw e
        }
    }

    private companion object {
        const val TAG = "NET_LOG"
    }
}
