package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import unnamed.DataCallback
import unnamed.RequestContract

/** Tells the server a tip of the completed page was shown; the page gets its answer as request 9. */
class VideoMakeCompletedPresenter {
    private var view: RequestContract.HttpResultListener? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: RequestContract.HttpResultListener) {
        this.view = view
    }

    fun showTip(tipType: String) {
        disposables.add(RetrofitHelper.post(SHOW_TIP_PATH, ShowTipRequest(tipType),
            object : DataCallback<HttpResult<Any>>() {
                override fun onSuccess(result: HttpResult<Any>) {
                    view?.onRequestResult(REQUEST_SHOW_TIP, result)
                }
            }, Consumer { }))
    }

    class ShowTipRequest(val tipType: String) : BaseRequestData()

    companion object {
        const val REQUEST_SHOW_TIP = 9
        const val SHOW_TIP_PATH = "tip/show"
    }
}
