/*
 * Builds JSON bodies for the cloud face and image services with Gson and posts them, from suspend
 * functions, to an iai host and a facefusion host, then returns the parsed body or null. The
 * nested objects hold header names, version and region strings, and action names, which every
 * request repeats in its headers. Private builders turn the call arguments into request beans and
 * serialize them. For example, the fuse-face builder feeds requestImageFaceFusionService and the
 * style-image builder feeds requestFTService. Only cancelVideoFaceFusionJob first fetches
 * temporary credentials from the app's server and signs its request; the other calls send only the
 * content type, host, action, version and region headers.
 */
package com.quaronia.business.net

import com.blankj.utilcode.util.Utils
import com.drake.net.exception.HttpResponseException
import com.google.gson.Gson
import com.quaronia.base.R
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.bean.TCSegmentPortraitPicResponse
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.bean.TCServiceFuseFaceResponse
import com.quaronia.business.bean.videofacedriven.TCCancelVideoJobResponse
import com.quaronia.business.net.TCNetHelper.ApiVersion.REGION_AP_GUANGZHOU
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2018_12_01
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2019_12_13
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2020_03_03
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2020_03_04
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2020_03_24
import com.quaronia.business.net.TCNetHelper.Header.ACTION
import com.quaronia.business.net.TCNetHelper.Header.CONTENT_TYPE
import com.quaronia.business.net.TCNetHelper.Header.HOST
import com.quaronia.business.net.TCNetHelper.Header.REGION
import com.quaronia.business.net.TCNetHelper.Header.VERSION
import com.quaronia.business.net.bean.AgeInfo
import com.quaronia.business.net.bean.FaceRect
import com.quaronia.business.net.bean.GenderInfo
import com.quaronia.business.net.bean.LogoParam
import com.quaronia.business.net.bean.LogoRect
import com.quaronia.business.net.bean.TCCancelVideoFaceFusionResponse
import com.quaronia.business.net.bean.TCChangeAgePicRequest
import com.quaronia.business.net.bean.TCFuseFaceRequest
import com.quaronia.business.net.bean.TCImageModerationResponse
import com.quaronia.business.net.bean.TCQueryVideoFaceFusionJobResponse
import com.quaronia.business.net.bean.TCStyleImageRequest
import com.quaronia.business.net.bean.TCSubmitVideoFaceFusionJobResponse
import com.quaronia.business.net.bean.TCSubmitVideoFaceFusionRequest
import com.quaronia.business.net.bean.TCSwapGenderRequest
import com.quaronia.business.net.bean.TCTempKeyBean
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.business.net.bean.detectface.TCDetectFaceAttributesResponse
import com.quaronia.business.net.bean.detectface.TCDetectFaceResponse
import com.quaronia.business.net.bean.videofacedriven.TCQueryVideoJobResponse
import com.quaronia.business.net.bean.videofacedriven.TCSubmitVideoFaceDrivenJobResponse
import com.quaronia.business.net.bean.videofacedriven.TCSubmitVideoFaceDrivenRequest
import com.quaronia.business.net.sign.SignRequestInfo
import com.quaronia.business.net.sign.TCSignHelper
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.math.max
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.DispatcherProvider
import unnamed.ErrorToast
import unnamed.withContext

object TCNetHelper {
    /**
     * Names of the request headers. AUTHORIZATION, TOKEN and TIMESTAMP are set only by
     * cancelVideoFaceFusionJob; the other five go on every request.
     */
    object Header {
        const val AUTHORIZATION = "Authorization"
        const val ACTION = "X-TC-Action"
        const val TOKEN = "X-TC-Token"
        const val TIMESTAMP = "X-TC-Timestamp"
        const val REGION = "X-TC-Region"
        const val VERSION = "X-TC-Version"
        const val CONTENT_TYPE = "Content-Type"
        const val HOST = "Host"
    }

    /**
     * Values for the VERSION and REGION headers; each request pairs its action with one of these
     * versions, and every call shown here uses the one region.
     */
    object ApiVersion {
        const val VERSION_2018_12_01 = "2018-12-01"
        const val VERSION_2019_12_13 = "2019-12-13"
        const val VERSION_2020_03_03 = "2020-03-03"
        const val VERSION_2020_03_04 = "2020-03-04"
        const val VERSION_2020_03_24 = "2020-03-24"
        const val VERSION_2020_12_29 = "2020-12-29"
        const val VERSION_2022_09_27 = "2022-09-27"
        const val REGION_AP_GUANGZHOU = "ap-guangzhou"
    }


    /**
     * Values for the ACTION header. The image actions used here are posted to the iai host, and
     * the video-job actions to the facefusion host.
     */
    object Action {
        // 图片
        const val ACTION_SEGMENT_PORTRAIT_PIC = "SegmentPortraitPic"
        const val ACTION_IMAGE_MODERATION = "ImageModeration"
        const val ACTION_FUSE_FACE = "FuseFace" // 图片融合
        const val ACTION_CHANGE_AGE_PIC = "ChangeAgePic"
        const val ACTION_SWAP_GENDER_PIC = "SwapGenderPic"
        const val ACTION_STYLE_IMAGE = "StyleImage" // 风格化
        const val ACTION_DETECT_FACE_ATTRIBUTES = "DetectFaceAttributes" // 探测人脸并获取属性
        const val ACTION_DETECT_FACE = "DetectFace"


        // 视频
        const val ACTION_SUBMIT_VIDEO_FACE_FUSION_JOB = "SubmitVideoFaceFusionJob"
        const val ACTION_SUBMIT_VIDEO_FACE_DRIVEN_JOB = "SubmitVideoFaceDrivenJob"
        const val ACTION_SUBMIT_VIDEO_MULTI_FACE_FUSION_JOB = "SubmitVideoMultiFaceFusionJob"
        const val ACTION_CANCEL_VIDEO_FACE_FUSION_JOB = "CancelVideoFaceFusionJob"
        const val ACTION_QUERY_VIDEO_FACE_FUSION_JOB = "QueryVideoFaceFusionJob"
        const val ACTION_QUERY_VIDEO_JOB = "QueryVideoJob"
        const val ACTION_CANCEL_VIDEO_JOB = "CancelVideoJob"
    }

    object ParamKey {
        const val IMAGE_KEY = "Image"
    }

    object ErrorCode {
        const val REQUEST_LIMIT_EXCEEDED = "RequestLimitExceeded"
    }


    /**
     * Picks the user-facing text for a service error while always keeping the raw code and message
     * for logs. Two of the three recognized codes share the same no-face text. Any other code,
     * including an unknown one, keeps the caller's toast; for example,
     * "FailedOperation.ImagePixelExceed" replaces it with the image-too-large text.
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
     * Only an HttpResponseException is turned into the fixed network-problem text, and its raw
     * message carries the HTTP status code; any other throwable keeps the caller's toast, with its
     * toString as the raw message.
     */
    fun buildExceptionToast(exception: Throwable, toast: String): ErrorToast {
        if (exception is HttpResponseException) {
            // 网络异常
            val rawMsg = "code = ${exception.response.code}, msg = ${exception.message}"
            return ErrorToast("网络连接有问题，请检查后重试~", rawMsg)
        }
        return ErrorToast(toast, exception.toString())
    }

    /**
     * Builds the body for submitVideoFaceFusionJob. The logo rectangle gets fixed 95 and 194 as
     * its first two values and the template width minus 200 and height minus 100, floored at zero,
     * as its last two. For a 1080 by 1920 template that gives 880 and 1820. With the default 0 by
     * 0 pair both come out as 0.
     */
    private fun buildFaceFusionRequestJson(
        mergeInfoList: List<MergeInfo>,
        modelId: String,
        projectId: String,
        templateWidthHeightPair: Pair<Int, Int>,
        addWatermark: Boolean = false
    ): String {
        // Without a watermark, logoParam stays null and is passed as such into the request bean.
        val logoParam = when {
            addWatermark -> {
                val (width, height) = templateWidthHeightPair
                val logoRectWidth = 95
                val logoRectHeight = 194
                val logoRect = LogoRect(
                    logoRectWidth,
                    logoRectHeight,
                    max(width - 200, 0),
                    max(height - 100, 0)
                )
                // Reads the watermark string resource through the Application that Utils.getApp()
                // returns, so that app instance must be available when a watermark is asked for.
                LogoParam(logoRect, Utils.getApp().getString(R.string.watermark_base64))
            }
            else -> null
        }
        val request =
            TCSubmitVideoFaceFusionRequest(logoParam, mergeInfoList, modelId, projectId)
        return Gson().toJson(request)
    }

    /**
     * Assembles the data TCSignHelper.sign signs: an empty query list, then the content type and
     * host as signed headers in that order, and the raw JSON body. The content type and host
     * strings here are the same ones cancelVideoFaceFusionJob sets as its headers.
     */
    private fun buildSignRequestInfo(
        host: String,
        requestBodyJson: String
    ): SignRequestInfo {
        return SignRequestInfo().apply {
            this.queryList = ArrayList()
            this.signedHeadersList.add(CONTENT_TYPE to "application/json; charset=utf-8")
            this.signedHeadersList.add(Header.HOST to host)
            this.requestBodyStr = requestBodyJson
        }
    }

    /**
     * Posts a caller-built JSON body with a caller-chosen action to the iai host root, using the
     * default version and region unless they are given. It differs from requestFTService in
     * posting to the root path rather than the get_tc_api_response path.
     */
    suspend fun requestSwapGender(
        action: String,
        version: String = VERSION_2020_03_04,
        region: String = REGION_AP_GUANGZHOU,
        requestBodyJson: String
    ): TCServiceFTResponse? {
        // Runs on the dispatcher DispatcherProvider.io() supplies, so callers may call it from any
        // coroutine context.
        return withContext(DispatcherProvider.io()) {
            val resp = Post<TCServiceFTResponse>("https://iai.tencentcloudapi.com/") {
                body = requestBodyJson.toRequestBody()
                headers {
                    header(Header.CONTENT_TYPE, "application/json; charset=utf-8")
                    header(HOST, "iai.tencentcloudapi.com")
                    header(Header.ACTION, action)
                    header(Header.VERSION, version)
                    header(Header.REGION, region)
                }
            }
            // Any status other than 200 yields null rather than a thrown error, so callers must
            // check for null. A 200 answer can still carry a null body.
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Builds the body from the filter type and image, then sends it as the StyleImage action with
     * a fixed version and region through requestFTService, which makes its own dispatcher switch.
     */
    suspend fun requestStyleImageService(
        filterType: Int,
        image64: String
    ): TCServiceFTResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = buildStyleImageRequestJson(filterType, image64)
            requestFTService(
                TCNetHelper.Action.ACTION_STYLE_IMAGE,
                VERSION_2020_03_04,
                REGION_AP_GUANGZHOU,
                requestBodyJson
            )
        }
    }

    /**
     * Fuses the merge infos into a single picture through the FuseFace action on the iai host. The
     * default 0 by 0 template size only matters when addWatermark is true, and then it puts the
     * logo offsets at zero.
     */
    suspend fun requestImageFaceFusionService(
        mergeInfoList: List<MergeInfo>,
        modelId: String,
        projectId: String,
        templateWidthHeightPair: Pair<Int, Int> = Pair(0, 0),
        addWatermark: Boolean = false
    ): TCServiceFuseFaceResponse? {
        return withContext(DispatcherProvider.io()) {
            // Uses the fuse-face builder, which unlike the video builder also sets logoAdd to 1 or
            // 0 to match whether a logo was added.
            val requestBodyJson = buildFuseFaceRequestJson(
                mergeInfoList, modelId, projectId, templateWidthHeightPair, addWatermark
            )
            val resp =
                Post<TCServiceFuseFaceResponse>("https://iai.tencentcloudapi.com/") {
                    body = requestBodyJson.toRequestBody()
                    headers {
                        header(Header.CONTENT_TYPE, "application/json; charset=utf-8")
                        header(HOST, "iai.tencentcloudapi.com")
                        header(Header.ACTION, TCNetHelper.Action.ACTION_FUSE_FACE)
                        header(Header.VERSION, VERSION_2018_12_01)
                        header(Header.REGION, REGION_AP_GUANGZHOU)
                    }
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Sends the image and the face limit, which defaults to 1, as the DetectFace action; the
     * result is the parsed body on 200 and null otherwise.
     */
    suspend fun detectFace(base64: String, maxFaceNum: Int = 1): TCDetectFaceResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = Gson().toJson(TCDetectFaceRequest(maxFaceNum, base64))
            val resp = Post<TCDetectFaceResponse>("https://iai.tencentcloudapi.com/") {
                body = requestBodyJson.toRequestBody()
                headers {
                    header(CONTENT_TYPE, "application/json; charset=utf-8")
                    header(HOST, "iai.tencentcloudapi.com")
                    header(ACTION, TCNetHelper.Action.ACTION_DETECT_FACE)
                    header(VERSION, VERSION_2020_03_24)
                    header(REGION, REGION_AP_GUANGZHOU)
                }
            }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Sends only the Base64 image as the SegmentPortraitPic action to the iai host.
     */
    suspend fun detectSegmentPortraitPic(image64: String): TCSegmentPortraitPicResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = Gson().toJson(TCSegmentPortraitPic(image64))
            val resp =
                Post<TCSegmentPortraitPicResponse>(
                    "https://iai.tencentcloudapi.com/"
                ) {
                    body = requestBodyJson.toRequestBody()
                    headers {
                        header(CONTENT_TYPE, "application/json; charset=utf-8")
                        header(HOST, "iai.tencentcloudapi.com")
                        header(ACTION, TCNetHelper.Action.ACTION_SEGMENT_PORTRAIT_PIC)
                        header(VERSION, VERSION_2020_03_03)
                        header(REGION, REGION_AP_GUANGZHOU)
                    }
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    fun buildChangeAgeRequestJson(
        imgBase64: String,
        targetAge: Int,
        faceRect: FaceRect? = null
    ): String {
        // Builds a single AgeInfo, limited to the face rectangle when one is given.
        val ageInfo = if (faceRect != null) AgeInfo(targetAge, faceRect) else AgeInfo(targetAge)
        val request = TCChangeAgePicRequest(listOf(ageInfo), imgBase64)
        return Gson().toJson(request)
    }

    /**
     * Applies one target age to every given face rectangle, with one AgeInfo per rectangle in list
     * order. An empty list sends an empty age-info list rather than falling back to the whole
     * image.
     */
    fun buildChangeAgeMultiRequestJson(
        imgBase64: String,
        targetAge: Int,
        faceRectList: List<FaceRect>
    ): String {
        val ageInfoList = mutableListOf<AgeInfo>()
        faceRectList.forEach {
            ageInfoList.add(AgeInfo(targetAge, it))
        }
        val request = TCChangeAgePicRequest(ageInfoList, imgBase64)
        return Gson().toJson(request)
    }

    /**
     * Wraps the target gender in a single GenderInfo; no face rectangle can be given, unlike the
     * age builders.
     */
    fun buildSwapGenderRequestJson(
        imgBase64: String,
        targetGender: Int
    ): String {
        val ageInfo = GenderInfo(targetGender)
        val request = TCSwapGenderRequest(listOf(ageInfo), imgBase64)
        return Gson().toJson(request)
    }

    /**
     * The filter type is passed through unchecked; requestStyleImageService is its only caller
     * shown.
     */
    private fun buildStyleImageRequestJson(
        filterType: Int,
        imgBase64: String
    ): String {
        val request = TCStyleImageRequest(filterType, imgBase64)
        return Gson().toJson(request)
    }

    /**
     * Builds the body for the still-image FuseFace call, computing the logo the same way as
     * buildFaceFusionRequestJson: for a 720 by 1280 template the offsets are 520 and 1180.
     */
    private fun buildFuseFaceRequestJson(
        mergeInfoList: List<MergeInfo>,
        modelId: String,
        projectId: String,
        templateWidthHeightPair: Pair<Int, Int>,
        addWatermark: Boolean = false
    ): String {
        val logoParam = when {
            addWatermark -> {
                val (width, height) = templateWidthHeightPair
                val logoRectWidth = 95
                val logoRectHeight = 194
                val logoRect = LogoRect(
                    logoRectWidth,
                    logoRectHeight,
                    max(width - 200, 0),
                    max(height - 100, 0)
                )
                LogoParam(logoRect, Utils.getApp().getString(R.string.watermark_base64))
            }
            else -> null
        }
        // logoAdd is derived from logoParam, so the flag and the logo data cannot disagree: with a
        // watermark it is 1 with a logo, without one it is 0 with null.
        val request = TCFuseFaceRequest(
            logoAdd = if (logoParam != null) 1 else 0,
            logoParam = logoParam,
            mergeInfos = mergeInfoList,
            modelInfo = modelId,
            projectId = projectId
        )
        return Gson().toJson(request)
    }

    /**
     * The disable flag is sent as the string "true" or "false" through toString, not as a JSON
     * boolean.
     */
    private fun buildFaceDrivenRequestJson(
        base64: String,
        modelId: String,
        projectId: String,
        disableGlobalDriven: Boolean = false
    ): String {
        val request = TCSubmitVideoFaceDrivenRequest(
            image = base64,
            modelId = modelId,
            projectId = projectId,
            disableGlobalDriven = disableGlobalDriven.toString()
        )
        return Gson().toJson(request)
    }

    /**
     * Submits a video fusion job to the facefusion host and returns the submit response. The job's
     * progress is then read with queryVideoFaceFusionJob and it can be stopped with
     * cancelVideoFaceFusionJob, both using the job id that callers take from this response.
     */
    suspend fun submitVideoFaceFusionJob(
        mergeInfoList: List<MergeInfo>,
        modelId: String,
        projectId: String,
        templateWidthHeightPair: Pair<Int, Int> = Pair(0, 0),
        addWatermark: Boolean = false
    ): TCSubmitVideoFaceFusionJobResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = buildFaceFusionRequestJson(
                mergeInfoList, modelId, projectId, templateWidthHeightPair, addWatermark
            )
            // This request carries no signature or token headers, only the content type, host,
            // action, version and region.
            val resp =
                Post<TCSubmitVideoFaceFusionJobResponse>("https://facefusion.tencentcloudapi.com/") {
                    body = requestBodyJson.toRequestBody()
                    headers {
                        header(CONTENT_TYPE, "application/json; charset=utf-8")
                        header(HOST, "facefusion.tencentcloudapi.com")
                        header(ACTION, TCNetHelper.Action.ACTION_SUBMIT_VIDEO_FACE_FUSION_JOB)
                        header(VERSION, VERSION_2019_12_13)
                        header(REGION, REGION_AP_GUANGZHOU)
                    }
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Submits a job that drives the template video from one Base64 face image. Its follow-up calls
     * are queryVideoJob and cancelVideoJob, not the face-fusion query and cancel.
     */
    suspend fun submitVideoFaceDrivenJob(
        base64: String,
        modelId: String,
        projectId: String,
        disableGlobalDriven: Boolean = false
    ): TCSubmitVideoFaceDrivenJobResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = buildFaceDrivenRequestJson(
                base64, modelId, projectId, disableGlobalDriven
            )
            val resp = Post<TCSubmitVideoFaceDrivenJobResponse>(
                "https://facefusion.tencentcloudapi.com"
            ) {
                body = requestBodyJson.toRequestBody()
                headers {
                    header(CONTENT_TYPE, "application/json; charset=utf-8")
                    header(HOST, "facefusion.tencentcloudapi.com")
                    header(ACTION, TCNetHelper.Action.ACTION_SUBMIT_VIDEO_FACE_DRIVEN_JOB)
                    header(VERSION, VERSION_2019_12_13)
                    header(REGION, REGION_AP_GUANGZHOU)
                }
            }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Polls a video fusion job by id. The body holds only the job id, and each call is a single
     * request, so any polling loop belongs to the caller.
     */
    suspend fun queryVideoFaceFusionJob(jobId: String): TCQueryVideoFaceFusionJobResponse? {
        return withContext(DispatcherProvider.io()) {
            val istRequestBody = TCQueryVideoFaceFusionJobRequest(jobId)
            val requestBodyJson = Gson().toJson(istRequestBody)
            val resp =
                Post<TCQueryVideoFaceFusionJobResponse>("https://facefusion.tencentcloudapi.com") {
                    body = requestBodyJson.toRequestBody()
                    headers {
                        header(CONTENT_TYPE, "application/json; charset=utf-8")
                        header(HOST, "facefusion.tencentcloudapi.com")
                        header(ACTION, TCNetHelper.Action.ACTION_QUERY_VIDEO_FACE_FUSION_JOB)
                        header(VERSION, VERSION_2019_12_13)
                        header(REGION, REGION_AP_GUANGZHOU)
                    }
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * The face-driven counterpart of queryVideoFaceFusionJob, sent with the QueryVideoJob action
     * and the same version and region.
     */
    suspend fun queryVideoJob(jobId: String): TCQueryVideoJobResponse? {
        return withContext(DispatcherProvider.io()) {
            val istRequestBody = TCQueryVideoJobRequest(jobId)
            val requestBodyJson = Gson().toJson(istRequestBody)
            val resp =
                Post<TCQueryVideoJobResponse>("https://facefusion.tencentcloudapi.com") {
                    body = requestBodyJson.toRequestBody()
                    headers {
                        header(CONTENT_TYPE, "application/json; charset=utf-8")
                        header(HOST, "facefusion.tencentcloudapi.com")
                        header(ACTION, TCNetHelper.Action.ACTION_QUERY_VIDEO_JOB)
                        header(VERSION, VERSION_2019_12_13)
                        header(REGION, REGION_AP_GUANGZHOU)
                    }
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * The only signed request here. It fetches temporary credentials first, then signs the body
     * with them and sends the signature, token and timestamp headers together with the usual ones.
     */
    suspend fun cancelVideoFaceFusionJob(jobId: String): TCCancelVideoFaceFusionResponse? {
        return withContext(DispatcherProvider.io()) {
            // If the credentials cannot be fetched, the whole call returns null before any cancel
            // request is sent.
            val keyBean = requestBusinessKey() ?: return@withContext null
            val requestBodyJson = Gson().toJson(TCCancelVideoRequest(jobId))
            val resp =
                Post<TCCancelVideoFaceFusionResponse>("https://facefusion.tencentcloudapi.com/") {
                    // the same timestamp goes into the signature and the timestamp header
                    val currentTimeMillis = System.currentTimeMillis()
                    // Sign gets the millisecond time, the temporary secret id and key, the signing
                    // info, and the service name "facefusion".
                    setHeader(
                        Header.AUTHORIZATION, TCSignHelper.sign(
                            currentTimeMillis,
                            keyBean.tmpSecretId,
                            keyBean.tmpSecretKey,
                            buildSignRequestInfo("facefusion.tencentcloudapi.com", requestBodyJson),
                            "facefusion"
                        )
                    )
                    setHeader(Header.CONTENT_TYPE, "application/json; charset=utf-8")
                    setHeader(Header.ACTION, TCNetHelper.Action.ACTION_CANCEL_VIDEO_FACE_FUSION_JOB)
                    setHeader(Header.HOST, "facefusion.tencentcloudapi.com")
                    setHeader(Header.VERSION, VERSION_2019_12_13)
                    // The timestamp header is in whole seconds, truncated by integer division, so
                    // 12345 ms is sent as "12".
                    setHeader(Header.TIMESTAMP, (currentTimeMillis / 1000).toString())
                    setHeader(Header.REGION, REGION_AP_GUANGZHOU)
                    // The token from the same credential bean has to go with the signature made
                    // from its secret id and key.
                    setHeader(Header.TOKEN, keyBean.token)
                    mediaType = "application/json; charset=utf-8".toMediaType()
                    body = requestBodyJson.toRequestBody("application/json; charset=utf-8".toMediaType())
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Cancels a face-driven job by id with plain headers and no credentials, unlike
     * cancelVideoFaceFusionJob.
     */
    suspend fun cancelVideoJob(jobId: String): TCCancelVideoJobResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = Gson().toJson(TCCancelVideoJobRequest(jobId))
            val resp =
                Post<TCCancelVideoJobResponse>("https://facefusion.tencentcloudapi.com") {
                    body = requestBodyJson.toRequestBody()
                    headers {
                        header(CONTENT_TYPE, "application/json; charset=utf-8")
                        header(HOST, "facefusion.tencentcloudapi.com")
                        header(ACTION, TCNetHelper.Action.ACTION_CANCEL_VIDEO_JOB)
                        header(VERSION, VERSION_2019_12_13)
                        header(REGION, REGION_AP_GUANGZHOU)
                    }
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * 人脸属性
     */
    suspend fun detectFaceAttributes(base64: String, maxFaceNum: Int = 1): TCDetectFaceAttributesResponse? {
        return withContext(DispatcherProvider.io()) {
            // The request bean gets the face limit, the image, and a fixed 1 as its third
            // argument.
            val requestBodyJson =
                Gson().toJson(TCDetectFaceAttributesRequest(maxFaceNum, base64, 1))
            val resp =
                Post<TCDetectFaceAttributesResponse>("https://iai.tencentcloudapi.com/get_tc_api_response") {
                    body = requestBodyJson.toRequestBody()
                    headers {
                        header(Header.CONTENT_TYPE, "application/json; charset=utf-8")
                        header(Header.HOST, "iai.tencentcloudapi.com")
                        header(Header.ACTION, TCNetHelper.Action.ACTION_DETECT_FACE_ATTRIBUTES)
                        header(Header.VERSION, VERSION_2020_03_03)
                        header(Header.REGION, REGION_AP_GUANGZHOU)
                    }
                }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Sends only the Base64 image as the ImageModeration action to the iai host, and returns the
     * parsed body or null.
     */
    suspend fun detectImageModeration(image64: String): TCImageModerationResponse? {
        return withContext(DispatcherProvider.io()) {
            val requestBodyJson = Gson().toJson(TCImageModerationRequest(image64))
            val resp = Post<TCImageModerationResponse>("https://iai.tencentcloudapi.com/") {
                body = requestBodyJson.toRequestBody()
                headers {
                    header(Header.CONTENT_TYPE, "application/json; charset=utf-8")
                    header(Header.HOST, "iai.tencentcloudapi.com")
                    header(Header.ACTION, TCNetHelper.Action.ACTION_IMAGE_MODERATION)
                    header(Header.VERSION, VERSION_2020_03_03)
                    header(Header.REGION, REGION_AP_GUANGZHOU)
                }
            }
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * Fetches temporary credentials from the app's own server with a GET that has no body. A
     * non-200 answer gives null, and cancelVideoFaceFusionJob then returns null in turn.
     */
    private suspend fun requestBusinessKey(): TCTempKeyBean? {
        return withContext(DispatcherProvider.io()) {
            val resp = Get<TCTempKeyBean>(
                "https://api.example/api/tencent_visual/generate_temp_security_credentials"
            )
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    /**
     * FTService 相关
     */
    suspend fun requestFTService(
        action: String,
        version: String = VERSION_2020_03_04,
        region: String = REGION_AP_GUANGZHOU,
        requestBodyJson: String
    ): TCServiceFTResponse? {
        // Every service call routed through this function shares one path on the iai host, and the
        // action, version and region headers choose the operation.
        return withContext(DispatcherProvider.io()) {
            val resp = Post<TCServiceFTResponse>(
                "https://iai.tencentcloudapi.com/get_tc_api_response"
            ) {
                body = requestBodyJson.toRequestBody()
                headers {
                    header(Header.CONTENT_TYPE, "application/json; charset=utf-8")
                    header(Header.ACTION, action)
                    header(Header.HOST, "iai.tencentcloudapi.com")
                    header(Header.VERSION, version)
                    header(Header.REGION, region)
                }
            }
            // Same rule as the other requests: a 200 answer gives the parsed body, and anything
            // else gives null.
            if (resp.code() == 200) {
                resp.body()
            } else {
                null
            }
        }
    }

    // The baby result page's requests, in the form it calls them; a non-200 answer fails the call.

    /** Fuses each user's face into its template's face through [requestImageFaceFusionService]. */
    suspend fun requestImageFaceFusion(templates: List<MergeInfo>, model_id: String, project_id: String): TCServiceFuseFaceResponse =
        requestImageFaceFusionService(templates, model_id, project_id)!!

    /** Uploads a Base64 picture of the given type to the app's server, answering its address there. */
    suspend fun uploadImage(base64: String, type: Int): String = withContext(DispatcherProvider.io()) {
        // Posts to the upload path under the base URL from RetrofitHelper. A null body throws a
        // NullPointerException from the !! rather than returning null, and the answer is the data
        // field of the HttpResult wrapper.
        Post<HttpResult<String>>(RetrofitHelper.baseUrl() + "upload/image") {
            // Gson writes the map with image as a string and type as a JSON number.
            json(Gson().toJson(mapOf("image" to base64, "type" to type)))
        }.body()!!.data
    }

    /** The action applied to the picture at imgUrl through [requestFTService]. */
    suspend fun requestFTService(action: String, imgUrl: String): TCServiceFTResponse =
        requestFTService(action, requestBodyJson = Gson().toJson(mapOf("Url" to imgUrl)))!!
}
