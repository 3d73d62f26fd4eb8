package com.quaronia.business.net

import com.drake.net.exception.NetException
import com.google.gson.Gson
import com.quaronia.business.net.bean.VolcTempKeyBean
import com.quaronia.business.net.bean.VolcVisualResponse
import com.quaronia.business.net.sign.SignRequestInfo
import com.quaronia.business.net.sign.VolcSignHelper
import com.quaronia.finevideo.http.RetrofitHelper
import java.io.IOException
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.DispatcherProvider
import unnamed.ErrorToast
import unnamed.withContext

/**
 * The AI photo effects' requests to the image cloud (Volcengine's visual service, action CVProcess):
 * each is signed with [VolcSignHelper] over the temporary credentials the app's server hands out.
 * Written from its callers (not in the first commit).
 */
object VolcNetHelper {
    const val HOST = "visual.volcengineapi.com"
    const val ACTION = "CVProcess"
    const val VERSION = "2022-08-31"
    private const val CONTENT_TYPE = "application/json; charset=utf-8"
    private const val SUCCESS = 10000

    /** The cloud's refusal (its code and message), or a failed answer (its HTTP status as code). */
    class VolcApiException(val code: Int, message: String) : IOException(message)

    /** The toast for a failed request: the network's when the cloud was not reached, the cloud's own message when toast is empty. */
    fun buildExceptionToast(exception: Throwable, toast: String): ErrorToast {
        if (exception is NetException) {
            return ErrorToast("网络连接有问题，请检查后重试~", exception.toString())
        }
        if (exception is VolcApiException) {
            return ErrorToast(toast.ifEmpty { exception.message.orEmpty() }, "code = ${exception.code}, msg = ${exception.message}")
        }
        return ErrorToast(toast, exception.toString())
    }

    /** The picture drawn in the given cartoon style. */
    suspend fun requestCartoon(style: String, imageBase64: String): VolcVisualResponse.Data =
        process("jpcartoon", imageBase64, mapOf("cartoon_type" to style))

    /** The face made prettier. */
    suspend fun requestImage(imageBase64: String): VolcVisualResponse.Data = process("face_pretty", imageBase64)

    /** The photo's face brought to life as a video of the given motion type (its Base64 in video). */
    suspend fun requestImageAnimation(imageBase64: String, type: Int): VolcVisualResponse.Data =
        process("image_animation", imageBase64, mapOf("type" to type))

    /** The face given the hair style named. */
    suspend fun requestHairStyle(style: String, imageBase64: String): VolcVisualResponse.Data =
        process("hair_style", imageBase64, mapOf("hair_type" to style))

    /** The photo restored and coloured. */
    suspend fun requestPhotoRestoration(imageBase64: String): VolcVisualResponse.Data = process("convert_photo", imageBase64)

    /** The play-way pages' cartoon (their option is the style). */
    suspend fun requestJpCartoon(option: String, imageBase64: String): VolcVisualResponse.Data = requestCartoon(option, imageBase64)

    /** The play-way pages' second cartoon kind. */
    suspend fun requestTcCartoon(imageBase64: String): VolcVisualResponse.Data = process("tc_cartoon", imageBase64)

    /** Sends the effect reqKey over the picture; a refusal or failed answer throws [VolcApiException]. */
    private suspend fun process(reqKey: String, imageBase64: String, extra: Map<String, Any> = emptyMap()): VolcVisualResponse.Data =
        withContext(DispatcherProvider.io()) {
            val key = Get<VolcTempKeyBean>(RetrofitHelper.baseUrl() + "api/volc_visual/generate_temp_security_credentials")
                .body() ?: throw VolcApiException(-1, "no credentials")
            val bodyJson = Gson().toJson(mapOf("req_key" to reqKey, "binary_data_base64" to listOf(imageBase64)) + extra)
            val date = Date()
            val xDate = VolcSignHelper.formatTimestamp(date)
            val signInfo = SignRequestInfo().apply {
                queryList = arrayListOf("Action" to ACTION, "Version" to VERSION)
                signedHeadersList = arrayListOf("Content-Type" to CONTENT_TYPE, "Host" to HOST, "X-Date" to xDate)
                requestBodyStr = bodyJson
            }
            val resp = Post<VolcVisualResponse>("https://$HOST/?Action=$ACTION&Version=$VERSION") {
                setHeader("Authorization", VolcSignHelper.buildAuthorization(date, key.accessKeyId, key.secretAccessKey, signInfo))
                setHeader("Content-Type", CONTENT_TYPE)
                setHeader("Host", HOST)
                setHeader("X-Date", xDate)
                if (key.sessionToken.isNotEmpty()) setHeader("X-Security-Token", key.sessionToken)
                body = bodyJson.toRequestBody(CONTENT_TYPE.toMediaType())
            }
            val answer = resp.body() ?: throw VolcApiException(resp.code(), "HTTP ${resp.code()}")
            if (answer.code != SUCCESS || answer.data == null) throw VolcApiException(answer.code, answer.message)
            answer.data
        }
}
