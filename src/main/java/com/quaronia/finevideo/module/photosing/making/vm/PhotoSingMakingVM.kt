package com.quaronia.finevideo.module.photosing.making.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PhotoSingJobRequest
import com.quaronia.finevideo.http.bean.PhotoSingJobResponse
import com.quaronia.finevideo.http.bean.PhotoSingSubmitRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.DispatcherProvider
import unnamed.StringDecoder

/**
 * The making of a singing photo: the template's video plays (its playing authority from the
 * server) while the server makes the video from the face (a job that the page polls and may
 * cancel); the made video is kept in the app's files and the page is told by [messageLiveData].
 * Written from the page's calls (the first commit has no view model for it).
 */
class PhotoSingMakingVM : ViewModel() {

    /** The template and face of the making (the JSON of the detail page's FaceMakingInfo). */
    var faceInfo: FaceMakingInfo? = null
    var fromHistory = false
    var adSkipped = false
    var playAfterLoad = false

    /** The index of the making tip shown, which the page turns every few seconds. */
    var progressPercent = 0
    val tips = listOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
    )

    /** The server's job of this making; empty until it is submitted. */
    var jobId = ""
        private set
    private var pollJob: Job? = null

    private val playResponse = MutableLiveData<PlayResponse>()
    val playResponseLiveData: LiveData<PlayResponse> get() = playResponse
    private val videoPath = MutableLiveData<String>()
    val videoPathLiveData: LiveData<String> get() = videoPath
    private val error = MutableLiveData<String>()
    val errorLiveData: LiveData<String> get() = error
    private val message = MutableLiveData<String>()
    val messageLiveData: LiveData<String> get() = message
    private val progress = MutableLiveData<String>()
    val progressLiveData: LiveData<String> get() = progress

    fun initFromIntent(intent: Intent) {
        val json = intent.getStringExtra(StringDecoder.decode("", ""))
        fromHistory = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        adSkipped = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        playAfterLoad = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        val info = try {
            Gson().fromJson(json, FaceMakingInfo::class.java)
        } catch (e: Exception) {
            null
        }
        if (info == null) {
            error.postValue(StringDecoder.decode("", ""))
            return
        }
        faceInfo = info
        videoPath.postValue(info.coverImg)
        requestPlayAuth(info)
        submitJob(info)
    }

    private fun requestPlayAuth(info: FaceMakingInfo) {
        if (info.videoId.isNullOrEmpty()) return
        viewModelScope.launch(DispatcherProvider.io()) {
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                PlayRequest(info.videoId, info.id, 1),
                object : DataCallback<HttpResult<PlayResponse>>() {
                    override fun onSuccess(result: HttpResult<PlayResponse>) {
                        if (!result.data?.playAuth.isNullOrEmpty()) {
                            playResponse.postValue(result.data)
                        }
                    }
                }
            )
        }
    }

    /** Submits the making with the face, then polls its job until it is done or fails. */
    private fun submitJob(info: FaceMakingInfo) {
        val facePaths = info.localFaceList?.map { it.path }.orEmpty()
        pollJob = viewModelScope.launch(DispatcherProvider.io()) {
            var job: PhotoSingJobResponse? = null
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                PhotoSingSubmitRequest(info.templateId, info.modelId, info.projectId, facePaths),
                object : DataCallback<HttpResult<PhotoSingJobResponse>>() {
                    override fun onSuccess(result: HttpResult<PhotoSingJobResponse>) {
                        job = result.data
                    }
                },
                Consumer { }
            )
            jobId = job?.jobId ?: ""
            if (jobId.isEmpty()) {
                error.postValue(StringDecoder.decode("", ""))
                return@launch
            }
            while (isActive) {
                val state = queryJob(jobId)
                when {
                    state == null || state.status == JOB_FAILED -> {
                        error.postValue(state?.message ?: StringDecoder.decode("", ""))
                        return@launch
                    }
                    state.status == JOB_DONE -> {
                        onJobDone(info, state)
                        return@launch
                    }
                }
                delay(POLL_INTERVAL)
            }
        }
    }

    private fun queryJob(jobId: String): PhotoSingJobResponse? {
        var state: PhotoSingJobResponse? = null
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            PhotoSingJobRequest(jobId),
            object : DataCallback<HttpResult<PhotoSingJobResponse>>() {
                override fun onSuccess(result: HttpResult<PhotoSingJobResponse>) {
                    state = result.data
                }
            },
            Consumer { }
        )
        return state
    }

    /** Keeps the made video in the app's files and tells the page. */
    private fun onJobDone(info: FaceMakingInfo, state: PhotoSingJobResponse) {
        val file = File(Utils.getApp().filesDir, "$jobId.mp4")
        try {
            download(state.videoUrl ?: "", file)
        } catch (e: Exception) {
            error.postValue(StringDecoder.decode("", ""))
            return
        }
        info.privateOutputFilePath = file.absolutePath
        message.postValue(state.status.toString())
    }

    private fun download(url: String, file: File) {
        val request = Request.Builder().url(url).build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val body = response.body ?: throw IOException("empty body")
            file.outputStream().use { body.byteStream().copyTo(it) }
        }
    }

    /** The making's info for the page that shows the result; empty before the making is known. */
    fun faceInfoToJson(): String = faceInfo?.let { Gson().toJson(it) } ?: ""

    /** Stops polling and cancels the server's job (the user left the page). */
    fun cancelTCVideoFaceFusionJob() {
        pollJob?.cancel()
        val id = jobId.takeIf { it.isNotEmpty() } ?: return
        viewModelScope.launch(DispatcherProvider.io()) {
            RetrofitHelper.postWithoutCallback(StringDecoder.decode("", ""), PhotoSingJobRequest(id))
        }
    }

    fun trackEventDefault(event: String) {
        Analytics.currentTrackInfo()?.let { Analytics.trackEffectEvent(event, it) }
    }

    fun trackEvent(event: String, msg: String) {
        Analytics.currentTrackInfo()?.let { Analytics.trackEvent(event, it, msg) }
    }

    fun trackTemplateEvent(event: String, msg: String?) {
        Analytics.currentTrackInfo()?.let { Analytics.trackEvent(event, it, msg ?: "") }
    }

    companion object {
        const val JOB_DONE = 2
        const val JOB_FAILED = 3
        const val POLL_INTERVAL = 3000L
    }
}
