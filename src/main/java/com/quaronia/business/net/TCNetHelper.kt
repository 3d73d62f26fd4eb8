package com.quaronia.business.net

import com.drake.net.Post
import com.drake.net.exception.HttpResponseException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.bean.TCServiceFuseFaceResponse
import com.quaronia.business.net.TCNetHelper.ApiVersion.REGION_AP_GUANGZHOU
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2018_12_01
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2020_03_04
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2020_03_24
import com.quaronia.business.net.TCNetHelper.Header.ACTION
import com.quaronia.business.net.TCNetHelper.Header.CONTENT_TYPE
import com.quaronia.business.net.TCNetHelper.Header.HOST
import com.quaronia.business.net.TCNetHelper.Header.REGION
import com.quaronia.business.net.TCNetHelper.Header.VERSION
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.business.net.bean.detectface.TCDetectFaceResponse
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import java.lang.reflect.Type
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.DispatcherProvider
import unnamed.ErrorToast

/**
 * The Tencent Cloud requests. Partial: the face camera's detectFace only, as the whole class has it
 * (its request read through the built Net's Post, which answers the OkHttp response), and the baby
 * result page's requests (the error toasts as the whole class builds them; the image fusion, upload
 * and FT service written from their callers, sent to the app's server, API_BASE_URL); the whole one
 * waits in unbuilt/ for its other beans, sign helpers and Net's `headers` block.
 */
object TCNetHelper {
    /**
     * These are the exact header names the cloud API reads, so renaming a value breaks every
     * request that uses it.
     */
    object Header {
        const val ACTION = "X-TC-Action"
        const val REGION = "X-TC-Region"
        const val VERSION = "X-TC-Version"
        const val CONTENT_TYPE = "Content-Type"
        const val HOST = "Host"
    }

    object ApiVersion {
        const val VERSION_2018_12_01 = "2018-12-01"
        const val VERSION_2020_03_04 = "2020-03-04"
        const val VERSION_2020_03_24 = "2020-03-24"
        const val REGION_AP_GUANGZHOU = "ap-guangzhou"
    }

    object Action {
        const val ACTION_FUSE_FACE = "FuseFace" // 图片融合
        const val ACTION_DETECT_FACE = "DetectFace"
    }

    /**
     * Asks for at most maxFaceNum faces, one by default.
     */
    suspend fun detectFace(base64: String, maxFaceNum: Int = 1): TCDetectFaceResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = Gson().toJson(TCDetectFaceRequest(maxFaceNum, base64))
            val resp = Post<Response>("https://iai.tencentcloudapi.com/") {
                body = requestBodyJson.toRequestBody()
                setHeader(CONTENT_TYPE, "application/json; charset=utf-8")
                setHeader(HOST, "iai.tencentcloudapi.com")
                setHeader(ACTION, TCNetHelper.Action.ACTION_DETECT_FACE)
                setHeader(VERSION, VERSION_2020_03_24)
                setHeader(REGION, REGION_AP_GUANGZHOU)
            }.await()
            if (resp.code == 200) {
                Gson().fromJson(resp.body!!.string(), TCDetectFaceResponse::class.java)
            } else {
                null
            }
        }
    }

    /**
     * Replaces the caller's toast with a fixed message only for the three listed codes; any other
     * code keeps the caller's text. The code and message are always kept in rawMsg, even when the
     * toast text is replaced.
     */
    fun buildVisualErrorToast(error: TCVisualError, toast: String): ErrorToast {
        var toastStr = toast
        val rawMsg = "code = ${error.code}, msg = ${error.message}"
        when (error.code) {
            "FailedOperation.DetectNoFace" -> {
                toastStr = "无法检测到人脸，试试其他照片吧~"
            }
            "FailedOperation.ImagePixelExceed" -> {
                toastStr = "输入图片尺寸过大, 请裁剪后重试~"
            }
            "InvalidParameterValue.NoFaceInPhoto" -> {
                toastStr = "无法检测到人脸，试试其他照片吧~"
            }
        }
        return ErrorToast(toastStr, rawMsg)
    }

    /**
     * Any HttpResponseException gets the network message no matter which toast was passed in, and
     * rawMsg carries the HTTP status code. Every other Throwable uses the caller's toast and its
     * own toString.
     */
    fun buildExceptionToast(exception: Throwable, toast: String): ErrorToast {
        if (exception is HttpResponseException) {
            // 网络异常
            val rawMsg = "code = ${exception.response.code}, msg = ${exception.message}"
            return ErrorToast("网络连接有问题，请检查后重试~", rawMsg)
        }
        return ErrorToast(toast, exception.toString())
    }

    /** Fuses each user's face into its template's face (FuseFace, version 2018-12-01), answering a Base64 picture. */
    suspend fun requestImageFaceFusion(templates: List<MergeInfo>, model_id: String, project_id: String): TCServiceFuseFaceResponse =
        postToServer("get_tc_api_response", mapOf("ProjectId" to project_id, "ModelId" to model_id, "RspImgType" to "base64", "MergeInfos" to templates),
            TCServiceFuseFaceResponse::class.java, TCNetHelper.Action.ACTION_FUSE_FACE, VERSION_2018_12_01)

    /** Uploads a Base64 picture of the given type to the app's server, answering its address there. */
    suspend fun uploadImage(base64: String, type: Int): String =
        postToServer<HttpResult<String>>("upload/image", mapOf("image" to base64, "type" to type), object : TypeToken<HttpResult<String>>() {}.type).data

    /** FTService 相关: the action applied to the picture at imgUrl (version 2020-03-04). */
    suspend fun requestFTService(action: String, imgUrl: String): TCServiceFTResponse =
        postToServer("get_tc_api_response", mapOf("Url" to imgUrl), TCServiceFTResponse::class.java, action, VERSION_2020_03_04)

    /**
     * Posts body as JSON to path on the app's server (API_BASE_URL), which passes a cloud API
     * request (action and version in its headers) on; the answer is read as type. A failed request
     * throws (HttpResponseException for an HTTP error).
     */
    private suspend fun <T> postToServer(path: String, body: Any, type: Type, action: String? = null, version: String = VERSION_2020_03_04): T =
        withContext(DispatcherProvider.io()) {
            val text = Post<String>(RetrofitHelper.baseUrl() + path) {
                json(Gson().toJson(body))
                if (action != null) {
                    setHeader(ACTION, action)
                    setHeader(VERSION, version)
                    setHeader(REGION, REGION_AP_GUANGZHOU)
                }
            }.await()
            Gson().fromJson<T>(text, type)
        }
}
