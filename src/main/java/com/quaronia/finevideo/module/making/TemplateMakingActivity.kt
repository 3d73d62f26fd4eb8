package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PhotoSingJobRequest
import com.quaronia.finevideo.http.bean.PhotoSingJobResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.ui.widget.dialog.ExitTemplateMakingDialog
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.DataCallback
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * The making page of a face template, as the face detail page starts it: the making's token,
 * whether the template is a video, takes two faces, and is made with a free chance. As its
 * sibling (the singing photo's making page) it submits the making to the server, polls the job
 * every 3 s (status 2 done, 3 failed), keeps the made work in the app's files and opens the
 * template preview with the making's info ([FaceMakingInfo] JSON); the preview's answer (the ad
 * skipped flag) goes back to the detail page. A refused making or failed job toasts and closes;
 * back offers [ExitTemplateMakingDialog], whose leave cancels the job. Not in the first commit: written from its caller and its sibling.
 */
class TemplateMakingActivity : AppCompatActivity() {

    /** Submits a making by the detail page's token (with the user's free chance, if used). */
    @Keep
    class TemplateMakingRequest(val viewToken: String, val useFreeChance: Boolean) : BaseRequestData()

    private var jobId = ""
    private var pollJob: Job? = null
    private lateinit var progressText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressText = TextView(this).apply { setText(R.string.template_making_q4) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(this@TemplateMakingActivity))
            addView(progressText)
        })
        pollJob = lifecycleScope.launch { make() }
    }

    private suspend fun make() {
        val token = intent.getStringExtra(EXTRA_VIEW_TOKEN) ?: ""
        val request = TemplateMakingRequest(token, intent.getBooleanExtra(EXTRA_FREE_CHANCE, false))
        jobId = withContext(Dispatchers.IO) { requestJob(PATH_SUBMIT, request) }?.jobId ?: ""
        if (jobId.isEmpty()) return onFailed(null)
        while (lifecycleScope.isActive) {
            val state = withContext(Dispatchers.IO) { requestJob(PATH_QUERY, PhotoSingJobRequest(jobId)) }
            when {
                state == null || state.status == JOB_FAILED -> return onFailed(state?.message)
                state.status == JOB_DONE -> return onDone(state)
            }
            delay(POLL_INTERVAL)
        }
    }

    private fun requestJob(path: String, body: Any): PhotoSingJobResponse? {
        var job: PhotoSingJobResponse? = null
        RetrofitHelper.request(path, body, object : DataCallback<HttpResult<PhotoSingJobResponse>>() {
            override fun onSuccess(result: HttpResult<PhotoSingJobResponse>) {
                job = result.data
            }
        }, Consumer { })
        return job
    }

    /** Keeps the made work in the app's files and opens the preview with the making's info. */
    private suspend fun onDone(state: PhotoSingJobResponse) {
        val isVideo = intent.getBooleanExtra(EXTRA_IS_VIDEO, true)
        val file = File(Utils.getApp().filesDir, jobId + if (isVideo) ".mp4" else ".jpg")
        val saved = withContext(Dispatchers.IO) {
            runCatching { download(state.videoUrl ?: "", file) }.isSuccess
        }
        if (!saved) return onFailed(null)
        val info = FaceMakingInfo(
            "", "", 0, 4, 0, "", "", "", "", "", "", "", emptyList(), 0 to 0, emptyList(),
            isVideo, privateOutputFilePath = file.absolutePath, hasWatermark = !UserManager.isVip()
        )
        progressText.text = "100%"
        startActivityForResult(
            Intent(this, TemplatePreviewActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), Gson().toJson(info)),
            PREVIEW_REQUEST_CODE
        )
        setResult(Activity.RESULT_OK)
    }

    private fun download(url: String, file: File) {
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
    }

    private fun onFailed(message: String?) {
        ToastHelper.show(message ?: getString(R.string.template_making_failed_q4), this)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PREVIEW_REQUEST_CODE) {
            val adSkipped = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), adSkipped))
        }
        finish()
    }

    /** Back asks first, as its sibling does: leaving cancels the job and closes the page. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        ExitTemplateMakingDialog(this, true) {
            pollJob?.cancel()
            if (jobId.isNotEmpty()) {
                val id = jobId
                Thread { RetrofitHelper.postWithoutCallback(PATH_CANCEL, PhotoSingJobRequest(id)) }.start()
            }
        }.showPopupWindow()
    }

    companion object {
        const val EXTRA_VIEW_TOKEN = "view_token"
        const val EXTRA_IS_VIDEO = "is_video"
        const val EXTRA_IS_DUAL_FACE = "is_dual_face"
        const val EXTRA_FREE_CHANCE = "free_chance"

        const val PATH_SUBMIT = "template/making/submit"
        const val PATH_QUERY = "template/making/query"
        const val PATH_CANCEL = "template/making/cancel"
        const val JOB_DONE = 2
        const val JOB_FAILED = 3
        const val POLL_INTERVAL = 3000L
        private const val PREVIEW_REQUEST_CODE = 1043

        fun start(activity: Activity, viewToken: String, isVideo: Boolean, isDualFace: Boolean, useFreeChance: Boolean) {
            Intent().apply {
                putExtra(EXTRA_VIEW_TOKEN, viewToken)
                putExtra(EXTRA_IS_VIDEO, isVideo)
                putExtra(EXTRA_IS_DUAL_FACE, isDualFace)
                putExtra(EXTRA_FREE_CHANCE, useFreeChance)
                setClass(activity, TemplateMakingActivity::class.java)
            }.let {
                activity.startActivityForResult(it, 1040)
            }
        }
    }
}
