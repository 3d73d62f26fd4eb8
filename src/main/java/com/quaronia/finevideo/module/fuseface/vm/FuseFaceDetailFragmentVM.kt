package com.quaronia.finevideo.module.fuseface.vm

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult

import unnamed.DataCallback
import unnamed.StringDecoder
import unnamed.StringUtils

class FuseFaceDetailFragmentVM : ViewModel() {
    private val videoDetailLiveData = UnPeekLiveData<VideoDetailResponse>()
    private val collectResultLiveData = MutableLiveData<Boolean>()

    val protectedVideoDetail: ProtectedUnPeekLiveData<VideoDetailResponse>
        get() = videoDetailLiveData

    val collectResult: LiveData<Boolean>
        get() = collectResultLiveData
    fun handleArguments(arguments: Bundle?) {
    }

    fun loadVideoDetail(videoId: String?) {
        if (StringUtils.isEmpty(videoId)) {
            return
        }
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoDetailRequest(videoId!!, 1),
            object : DataCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                    videoDetailLiveData.postValue(result.data)
                }
            }
        ) { throwable ->
            onVideoDetailError(
                throwable
            )
        }
    }

    fun collectVideo(videoId: String, type: Int) {
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            CollectRequest(videoId, type),
            object : DataCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    collectResultLiveData.postValue(true)
                }
            }
        ) { throwable ->
            onCollectError(
                throwable
            )
        }
    }

    private fun onCollectError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun onVideoDetailError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
