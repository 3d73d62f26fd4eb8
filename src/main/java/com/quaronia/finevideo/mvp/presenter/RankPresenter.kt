package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.RankListResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.disposables.Disposable
import unnamed.BaseContract
import unnamed.DataCallback

/** Asks the server for a rank list and hands its answer to the attached screen (on the main thread). */
class RankPresenter {
    private var view: BaseContract.View? = null
    private var disposable: Disposable? = null

    fun attachView(view: BaseContract.View) {
        this.view = view
    }

    /** The list of the rank [category]; a failed request answers nothing. */
    fun getRankList(category: String) {
        disposable = RetrofitHelper.request(RANK_LIST_PATH, RankListRequest(category),
            object : DataCallback<HttpResult<RankListResponse>>() {
                override fun onSuccess(result: HttpResult<RankListResponse>) {
                    if (result.data != null) view?.onDataLoaded(RANK_LIST_PATH, result)
                }
            })
    }

    /** Asks for the rank list of a category. */
    class RankListRequest(val category: String) : BaseRequestData()

    companion object {
        const val RANK_LIST_PATH = "rank/list"
    }
}
