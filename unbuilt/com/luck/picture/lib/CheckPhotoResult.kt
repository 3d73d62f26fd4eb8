package com.luck.picture.lib

import com.drake.net.Post
import com.google.gson.Gson
import com.brimelor.wallpaper.networkv2.NiceBasicResp
import unnamed.CoroutineScopeOwner
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.SuspendContinuation

private suspend fun CoroutineScopeOwner.checkPhotoResult(
    reqId: String,
    suffixUrl: String,
    cont: SuspendContinuation<DualFaceMediaExecHelper.DetectResult>
) {
    Logger.info(StringDecoder.decode(""),
        StringDecoder.decode("") + reqId)
    val urlOriginal =
        StringDecoder.decode("")
    val httpResponseDef = Post<String>(urlOriginal, block = passthroughData(reqId))
    val httpResponse = httpResponseDef.await()
    Logger.info(StringDecoder.decode(""),
        StringDecoder.decode("") + httpResponse)
    try {
        val gson = Gson()
        val response =
            gson.fromJson<NiceBasicResp>(DualFaceMediaExecHelper.checkDataEncryptState(httpResponse),
                NiceBasicResp::class.java)
        if (!response.success || response.data == null) {
            cont.resumeWith(
                Result.success(
                    DualFaceMediaExecHelper.DetectResult.Failure((StringDecoder.decode("")))))
            return
        }
        val data = response.data
        val statusCode =
            data?.asJsonObject?.get(StringDecoder.decode(""))?.asInt

        when (statusCode) {
            9999 -> {
                cont.resumeWith(Result.success(DualFaceMediaExecHelper.DetectResult.Status(
                    statusCode)))
            }
            -1 -> {
                cont.resumeWith(
                    Result.success(
                        DualFaceMediaExecHelper.DetectResult.Failure((StringDecoder.decode("")))))
            }
            null -> {
                // Without a status code the result object is keyed by the url suffix
                val obj =
                    data?.asJsonObject?.get(StringDecoder.decode(""))?.asJsonObject?.get(suffixUrl)?.asJsonObject
                if (obj == null) {
                    cont.resumeWith(
                        Result.success(
                            DualFaceMediaExecHelper.DetectResult.Failure((StringDecoder.decode("")))))
                    return
                }
                cont.resumeWith(
                    Result.success(
                        DualFaceMediaExecHelper.parseBigDataResultOn(obj.toString())))
            }
            else -> {
                cont.resumeWith(
                    Result.success(
                        DualFaceMediaExecHelper.DetectResult.Failure((StringDecoder.decode("")))))
            }
        }

    } catch (e: Exception) {
        Logger.error(StringDecoder.decode(""),
            StringDecoder.decode("") + e.message)
        cont.resumeWith(
            Result.success(
                DualFaceMediaExecHelper.DetectResult.Failure(
                    StringDecoder.decode("") + e.message)))
    }

}
