package com.quaronia.finevideo.module.fuseface.vm

import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult

import unnamed.DataCallback
import unnamed.StringDecoder

class FuseFaceResultVM : ViewModel() {
    private val recommendVideosLiveData = UnPeekLiveData<RecommendVideoResponse>()
    val recommendVideos: ProtectedUnPeekLiveData<RecommendVideoResponse>
        get() = recommendVideosLiveData

    var faceId: String? = null

    fun loadRecommendVideos(faceId: String) {
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            VideoListRequest(1, 10, faceId),
            object : DataCallback<HttpResult<RecommendVideoResponse>>() {
                override fun onSuccess(result: HttpResult<RecommendVideoResponse>) {
                    recommendVideosLiveData.postValue(result.data)
                }
            }
        ) { throwable ->
            onLoadError(
                throwable
            )
        }
    }

    private fun onLoadError(throwable: Throwable) {
    }
}
