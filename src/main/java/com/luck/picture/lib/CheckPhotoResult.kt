package com.luck.picture.lib

import com.google.gson.Gson
import com.brimelor.wallpaper.networkv2.NiceBasicResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.StringDecoder
import kotlin.coroutines.Continuation as SuspendContinuation

internal suspend fun CoroutineScope.checkPhotoResult(
    reqId: String,
    suffixUrl: String,
    cont: SuspendContinuation<DualFaceMediaExecHelper.CheckResult>
) {
    Logger.info(StringDecoder.decode(""),
        StringDecoder.decode("") + reqId)
    val urlOriginal =
        StringDecoder.decode("")
    val httpResponse = withContext(Dispatchers.IO) { postString(urlOriginal, null, PassthroughDataConfig(reqId)) }
    Logger.info(StringDecoder.decode(""),
        StringDecoder.decode("") + httpResponse)
    try {
        val gson = Gson()
        val response =
            gson.fromJson<NiceBasicResp>(DualFaceMediaExecHelper.encodeIfNeeded(httpResponse),
                NiceBasicResp::class.java)
        if (!response.success || response.data == null) {
            cont.resumeWith(
                Result.success(
                    DualFaceMediaExecHelper.CheckResult.Failure((StringDecoder.decode("")))))
            return
        }
        val data = response.data
        val statusCode =
            data?.asJsonObject?.get(StringDecoder.decode(""))?.asInt

        when (statusCode) {
            9999 -> {
                cont.resumeWith(Result.success(DualFaceMediaExecHelper.CheckResult.Status(
                    statusCode)))
            }
            -1 -> {
                cont.resumeWith(
                    Result.success(
                        DualFaceMediaExecHelper.CheckResult.Failure((StringDecoder.decode("")))))
            }
            null -> {
                // Without a status code the result object is keyed by the url suffix
                val obj =
                    data?.asJsonObject?.get(StringDecoder.decode(""))?.asJsonObject?.get(suffixUrl)?.asJsonObject
                if (obj == null) {
                    cont.resumeWith(
                        Result.success(
                            DualFaceMediaExecHelper.CheckResult.Failure((StringDecoder.decode("")))))
                    return
                }
                cont.resumeWith(
                    Result.success(
                        DualFaceMediaExecHelper.parseBigDataResult(obj.toString())))
            }
            else -> {
                cont.resumeWith(
                    Result.success(
                        DualFaceMediaExecHelper.CheckResult.Failure((StringDecoder.decode("")))))
            }
        }

    } catch (e: Exception) {
        Logger.error(StringDecoder.decode(""),
            StringDecoder.decode("") + e.message)
        cont.resumeWith(
            Result.success(
                DualFaceMediaExecHelper.CheckResult.Failure(
                    StringDecoder.decode("") + e.message)))
    }

}
