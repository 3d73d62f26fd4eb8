package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.DiySortResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import unnamed.DataCallback
import unnamed.DiyContract
import unnamed.HttpView

/**
 * Asks the server for the expression pages' lists and tells the attached screen each answer on the
 * main thread: [HttpView.Listener.onRequestSuccess] (or [DiyContract.View.onSuccess]) with the
 * request's type, or the failure's message.
 */
class DiyPresenter {
    private var view: HttpView.Listener? = null
    private var listView: DiyContract.View? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: HttpView.Listener) {
        this.view = view
    }

    fun attachView(view: DiyContract.View) {
        listView = view
    }

    fun detachView() {
        disposables.clear()
        view = null
        listView = null
    }

    fun isViewAttached(): Boolean = view != null || listView != null

    /** A page of expression templates (action 1006); a failure answers its message. */
    fun getVideoList(request: VideoListRequest) {
        disposables.add(RetrofitHelper.post(TEMPLATE_LIST_PATH, request,
            object : DataCallback<HttpResult<VideoListResponse>>() {
                override fun onSuccess(result: HttpResult<VideoListResponse>) {
                    listView?.onSuccess(ACTION_TEMPLATE_LIST, result)
                }
            }, Consumer { listView?.onFailure(it.message ?: "") }))
    }

    /** The sorts of expressions of [channelId] (type 1003). */
    fun requestSortList(channelId: String?) {
        disposables.add(RetrofitHelper.post(SORT_LIST_PATH, SortListRequest(channelId),
            object : DataCallback<HttpResult<DiySortResponse>>() {
                override fun onSuccess(result: HttpResult<DiySortResponse>) {
                    if (result.data != null) view?.onRequestSuccess(TYPE_SORT_LIST, result)
                    else view?.onToastMessage(result.message ?: "")
                }
            }, Consumer { view?.onToastMessage(it.message ?: "") }))
    }

    /** Asks for the sorts of a channel. */
    class SortListRequest(val channelId: String?) : BaseRequestData()

    companion object {
        const val TYPE_SORT_LIST = 1003
        const val SORT_LIST_PATH = "diy/sort/list"
        const val ACTION_TEMPLATE_LIST = 1006
        const val TEMPLATE_LIST_PATH = "diy/template/list"
    }
}
