package com.quaronia.finevideo.http

import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.DataCallback
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Posts a request body as JSON to the app's server and parses the answer into the callback's
 * result type. The server address is the manifest's API_BASE_URL meta-data; without it every
 * request fails and takes its caller's error path. The synchronous forms run on the calling thread;
 * called on the main thread, they run on an IO thread and answer on the main thread.
 */
object RetrofitHelper {
    private const val TAG = "RetrofitHelper"
    private const val BASE_URL_META_DATA = "API_BASE_URL"

    private val gson = Gson()
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    fun baseUrl(): String {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, android.content.pm.PackageManager.GET_META_DATA)
        return info.metaData?.getString(BASE_URL_META_DATA) ?: ""
    }

    private fun <T> execute(path: String, body: Any, type: Type): T {
        val request = Request.Builder()
            .url(baseUrl() + path)
            .post(gson.toJson(body).toRequestBody(jsonType))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val text = response.body?.string() ?: throw IOException("empty body")
            return gson.fromJson<T>(text, type) ?: throw IOException("empty body")
        }
    }

    /** Requests path; a failure (no server, HTTP error, unreadable answer) goes to onError. */
    fun <T> request(path: String, body: Any, callback: DataCallback<T>, onError: Consumer<Throwable>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestAsync(path, body, callback, onError)
            return
        }
        val result: T
        try {
            result = execute(path, body, callback.resultType)
        } catch (e: Exception) {
            onError.accept(e)
            return
        }
        callback.onSuccess(result)
    }

    /**
     * Requests path off the main thread and answers on it, as the screens that keep the request's
     * [Disposable] expect; disposing drops the answer. A failure is only logged.
     */
    fun <T> request(path: String, body: Any, callback: DataCallback<T>): Disposable =
        requestAsync(path, body, callback, Consumer { Log.w(TAG, "request $path failed: ${it.message}") })

    @Suppress("UNCHECKED_CAST")
    private fun <T> requestAsync(path: String, body: Any, callback: DataCallback<T>, onError: Consumer<Throwable>): Disposable =
        Single.fromCallable<Any> { execute<T>(path, body, callback.resultType) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it as T) }, { onError.accept(it) })

    /** [request] under the name the home pages call it by. */
    fun <T> postRequest(path: String, body: Any, callback: DataCallback<T>, onError: Consumer<Throwable>) {
        request(path, body, callback, onError)
    }

    /** Requests path; a failure is only logged. */
    fun <T> post(path: String, body: Any, callback: DataCallback<T>) {
        request(path, body, callback, Consumer { Log.w(TAG, "request $path failed: ${it.message}") })
    }

    /** [request]'s [Disposable] form with a failure going to onError (on the main thread). */
    fun <T> post(path: String, body: Any, callback: DataCallback<T>, onError: Consumer<Throwable>): Disposable =
        requestAsync(path, body, callback, onError)

    /** Requests path for its effect only; a failure is only logged. */
    fun postWithoutCallback(path: String, body: Any) {
        post(path, body, object : DataCallback<Any>() {
            override fun onSuccess(result: Any) {}
        })
    }
}
