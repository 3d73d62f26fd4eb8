package com.quaronia.finevideo.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.DataCallback
import unnamed.VideoCallbacks
import java.io.File
import java.net.URL

/**
 * The user's works on the server: their pages, a work's download address, its download and its
 * deletion; each answer goes to the attached page by its request's path (on the main thread), and
 * every request tells when it has ended. Not in the first commit: written from its caller.
 */
class MiVideoPresenter {
    private var view: VideoCallbacks.RequestCallback? = null

    fun attachView(view: VideoCallbacks.RequestCallback) {
        this.view = view
    }

    fun getUserVideos(request: UserVideoRequest) = ask(USER_VIDEOS_PATH, request, object : DataCallback<HttpResult<VideosByDataResponse>>() {
        override fun onSuccess(result: HttpResult<VideosByDataResponse>) = answer(USER_VIDEOS_PATH, result)
    })

    fun getVideoDownloadUrl(request: VideoDownLoadRequest) = ask(DOWNLOAD_URL_PATH, request, object : DataCallback<HttpResult<VideoDownResponse>>() {
        override fun onSuccess(result: HttpResult<VideoDownResponse>) = answer(DOWNLOAD_URL_PATH, result)
    })

    fun deleteVideo(id: String?) = ask(DELETE_PATH, DeleteVideoRequest(id), object : DataCallback<HttpResult<Any?>>() {
        override fun onSuccess(result: HttpResult<Any?>) = answer(DELETE_PATH, result)
    })

    /** Saves [url] as [name] in [dir], then answers with the file's path. */
    fun downloadVideo(url: String?, dir: File, name: String) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val file = File(dir.apply { mkdirs() }, name)
            val saved = runCatching { URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } } }.isSuccess
            main.post {
                if (saved) view?.onResult(DOWNLOAD_PATH, HttpResult(0, null, file.absolutePath))
                view?.onRequestFinished(DOWNLOAD_PATH)
            }
        }.start()
    }

    private fun <T> ask(path: String, body: Any, callback: DataCallback<T>) {
        RetrofitHelper.request(path, body, callback) { view?.onRequestFinished(path) }
    }

    private fun answer(path: String, result: HttpResult<*>) {
        view?.onResult(path, result)
        view?.onRequestFinished(path)
    }

    /** Asks to delete the work [id]. */
    class DeleteVideoRequest(val id: String?) : BaseRequestData()

    companion object {
        const val USER_VIDEOS_PATH = "video/user/list"
        const val DOWNLOAD_URL_PATH = "video/download/url"
        const val DELETE_PATH = "video/delete"
        const val DOWNLOAD_PATH = "video/download"
    }
}
