package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.VideoListResultView

/**
 * Asks the server for pages of a category's or a topic's templates and tells the attached view
 * each answer on the main thread: [onDataLoaded][VideoListResultView.HttpResultListener.onDataLoaded]
 * with type 1200 (a category) or 1600 (a topic), or
 * [onLoadFailed][VideoListResultView.HttpResultListener.onLoadFailed] when the request fails or
 * brings no page.
 */
class VideoPresenter {

    private var view: VideoListResultView.HttpResultListener? = null
    private val scope = MainScope()

    fun attachView(view: VideoListResultView.HttpResultListener) {
        this.view = view
    }

    /** Drops the view and stops any running load; a later [attachView] makes the presenter usable again. */
    fun detachView() {
        view = null
        scope.coroutineContext.cancelChildren()
    }

    fun loadCategoryVideos(page: Int, pageSize: Int, categoryId: String) {
        load(TYPE_CATEGORY, CATEGORY_PATH, VideoListRequest(page, pageSize, categoryId, false))
    }

    /** A category's page as the request names it. */
    fun requestVideoList(request: VideoListRequest) {
        load(TYPE_CATEGORY, CATEGORY_PATH, request)
    }

    fun loadTopicVideos(request: VideoListRequest) {
        load(TYPE_TOPIC, TOPIC_PATH, request)
    }

    private fun load(type: Int, path: String, request: VideoListRequest) {
        scope.launch {
            var answer: HttpResult<VideoCategoryResponse?>? = null
            var error: Throwable? = null
            withContext(Dispatchers.IO) {
                RetrofitHelper.request(path, request,
                    object : DataCallback<HttpResult<VideoCategoryResponse?>>() {
                        override fun onSuccess(result: HttpResult<VideoCategoryResponse?>) {
                            answer = result
                        }
                    },
                    Consumer { error = it })
            }
            val result = answer
            if (result?.data != null) {
                view?.onDataLoaded(type, result)
            } else {
                view?.onLoadFailed(error?.message ?: result?.message ?: "")
            }
        }
    }

    companion object {
        const val TYPE_CATEGORY = 1200
        const val TYPE_TOPIC = 1600
        private const val CATEGORY_PATH = "video/category"
        private const val TOPIC_PATH = "video/topic"
    }
}
