package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.Record
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataCallback
import unnamed.ImageDetailContract

/**
 * The picture editor's requests: asks the server for a template's details and tells the attached
 * view the answer on the main thread (a failed request or one without details answers nothing), and
 * keeps the templates the user opened as [Record]s.
 */
class ImageDetailPresenter {

    private var view: ImageDetailContract.View? = null
    private val scope = MainScope()

    fun attachView(view: ImageDetailContract.View) {
        this.view = view
    }

    fun getTemplateDetail(templateId: String, type: Int) {
        scope.launch {
            var answer: HttpResult<VideoDetailResponse?>? = null
            withContext(Dispatchers.IO) {
                RetrofitHelper.request(DETAIL_PATH, VideoDetailRequest(templateId, type),
                    object : DataCallback<HttpResult<VideoDetailResponse?>>() {
                        override fun onSuccess(result: HttpResult<VideoDetailResponse?>) {
                            answer = result
                        }
                    },
                    Consumer { })
            }
            val result = answer
            if (result?.data != null) view?.onRequestSuccess(ImageDetailContract.templateDetailType(), result)
        }
    }

    /** Keeps the template opened (its id, name, cover, record type, video, types, category, tab and source). */
    fun saveHistory(
        templateId: String, name: String?, coverUrl: String?, type: Int, videoUrl: String?, templateType: Int,
        fromTemplateType: Int, categoryName: String, tabId: Int, sourceFrom: Int, sourceChannel: Int
    ) {
        Record(templateId, name, coverUrl, type, videoUrl, templateType, fromTemplateType, categoryName,
            tabId, sourceFrom, sourceChannel).save()
    }

    companion object {
        private const val DETAIL_PATH = "video/detail"
    }
}
