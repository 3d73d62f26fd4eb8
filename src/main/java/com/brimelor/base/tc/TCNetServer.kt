package com.brimelor.base.tc

import com.blankj.utilcode.util.GsonUtils
import com.drake.net.Post
import com.google.gson.Gson
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.expand.runOnMainThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.quaronia.business.net.sign.TCSignHelper
import unnamed.ConfigFetcher
import unnamed.RequestSender2
import unnamed.StringDecoder

class TCNetServer(private var keyBean: TCKeyBean) {

    private val client: OkHttpClient by lazy {

        OkHttpClient.Builder().build()
    }

    private fun buildSignRequestInfo(serviceName: String, jsonBody: String): SignRequestInfo {
        return SignRequestInfo().apply {
            queryList = ArrayList()

            signedHeadersList.add(
                SignedHeader.create(
                    TCNetServer.HeaderNames.contentTypeHeader,
                    contentType
                )
            )
            signedHeadersList.add(
                SignedHeader.create(
                    TCNetServer.HeaderNames.serviceHeader,
                    serviceName
                )
            )

            requestBodyStr = jsonBody
        }
    }

    private fun buildHeaders(jsonBody: String): Headers {
        val t = System.currentTimeMillis()
        return Headers.Builder()
            .add(
                HeaderNames.tokenHeader,
                TCSignHelper.instance.sign(
                    t,
                    keyBean.tmpSecretId,
                    keyBean.tmpSecretKey,
                    buildSignRequestInfo(serviceName, jsonBody),
                    StringDecoder.decode("")
                )
            )

            /* --- 其他 HTTP 头 --- */
            .add(HeaderNames.contentTypeHeader, contentType)
            .add(HeaderNames.regionHeader, ApiConstants.pathOne)
            .add(HeaderNames.serviceHeader, serviceName)
            .add(HeaderNames.timestampHeader, ApiVersionValues.apiVersion)
            .add(HeaderNames.versionHeader, (t / 1000).toString())
            .add(HeaderNames.authorizationHeader, ApiVersionValues.defaultRegion)
            .add(HeaderNames.actionHeader, keyBean.token)
            .build()
    }


    suspend fun detectFaceAttributes(base64: String): TCDetectFaceAttributesResponse? = withContext(Dispatchers.IO) {
        try{
            val jsonBody = Gson().toJson(
                TCDetectFaceAttributesRequest(
                    Image = base64
                )
            )

            val fNewPath =  StringDecoder.decode("")

            Post<TCDetectFaceAttributesResponse>(fNewPath) {
                // 一次性加入所有头
                val t = System.currentTimeMillis()
                addHeader(
                    HeaderNames.tokenHeader,
                    TCSignHelper.instance.sign(
                        t,
                        keyBean.tmpSecretId,
                        keyBean.tmpSecretKey,
                        buildSignRequestInfo(serviceName, jsonBody),
                        StringDecoder.decode("")
                    )
                )

                /* --- 其他 HTTP 头 --- */
                addHeader(HeaderNames.contentTypeHeader, contentType)
                addHeader(HeaderNames.regionHeader, ApiConstants.pathTwo)
                addHeader(HeaderNames.serviceHeader, serviceName)
                addHeader(HeaderNames.timestampHeader, ApiVersionValues.apiVersion)
                addHeader(HeaderNames.versionHeader, (t / 1000).toString())
                addHeader(HeaderNames.authorizationHeader, ApiVersionValues.defaultRegion)
                addHeader(HeaderNames.actionHeader, keyBean.token)
                converter = JsonConverter()
                mediaType = contentType.toMediaType()
                body = jsonBody.toRequestBody(contentType.toMediaType())
            }.await()
        }catch (ex: Exception){
            ex.printStackTrace()
            null
        }
    }

    fun detectFace(base64: String,count : Int = 5,callback: FaceDetectCallback) {
        val jsonBody = Gson().toJson(TCDetectFaceRequest(Image = base64, MaxFaceNum = count))
        /* --- RequestBody --- */
        val body = jsonBody.toRequestBody(contentType.toMediaType())
        val request = Request.Builder()
            .url(apiUrl)
            .headers(buildHeaders(jsonBody))
            .post(body)
            .build()

        client.newCall(request).enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                Tag.log(StringDecoder.decode("")+e.message)
                callback.onFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                if (!response.isSuccessful) throw IOException(StringDecoder.decode("") + response)
                val fis = DataInputStream(response.body!!.byteStream())

                val buffer = ByteArray(4096) // 可根据需要调整缓冲区大小
                val out = ByteArrayOutputStream()
                var bytesRead: Int = 0
                while ((fis.read(buffer).also { bytesRead = it }) != -1) {
                    out.write(buffer, 0, bytesRead)
                }
                val bytes = String(out.toByteArray(), CharsetHolder.utf8)
                Tag.log(StringDecoder.decode("") + bytes)
                val resultJson = JSONObject(bytes.toString())

                val faceResult =
                    resultJson.optJSONObject(StringDecoder.decode(""))

                val faceResponse =  GsonUtils.fromJson(
                    faceResult?.toString(),
                    DetectResponse::class.java
                )
                faceResponse?.let {
                    if ((faceResponse.FaceInfos?.size ?: 0) == 0){
                        Tag.log(StringDecoder.decode(""))
                        callback.onFailed()
                        return
                    }
                    val faceInfoList = arrayListOf<FaceInfo>()
                    faceResponse.FaceInfos?.forEach {
                        if (it.Height > 34 && it.Width > 34){
                            faceInfoList.add(it)
                        }
                    }
                    faceResponse.FaceInfos = faceInfoList
                    runOnMainThread {
                        callback.onSuccess(faceResponse)
                    }
                } ?: run {
                    Tag.log(StringDecoder.decode(""))
                    callback.onFailed()
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailed()
                } finally {
                    response.close()
                }
            }
        })
    }


    companion object {
        val apiUrl = StringDecoder.decode("")
        val serviceName = StringDecoder.decode("")

        val contentType = StringDecoder.decode("")

        fun fetchKey(callback: (TCKeyBean?) -> Unit) {
            RequestSender2().fetchRefresh(object : ConfigFetcher.ResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    val result = response?.let {
                        GsonUtils.fromJson(it.optString(StringDecoder.decode("")), TCKeyBean::class.java)
                    }
                    callback(result)
                }

                override fun onError(error: JSONObject?) {
                    callback(null)
                }
            },)
        }

        suspend fun awaitKey(): TCKeyBean? = suspendCoroutine { continuation ->
            RequestSender2().fetchRefresh(object : ConfigFetcher.ResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    val result = response?.let {
                        GsonUtils.fromJson(it.optString(StringDecoder.decode("")), TCKeyBean::class.java)
                    }
                    continuation.resume(result)
                }

                override fun onError(error: JSONObject?) {
                    continuation.resume(null)
                }
            })
        }
    }

    object KeyPaths {
        val keyPath =  StringDecoder.decode("")
    }

    object HeaderNames {
        val regionHeader = StringDecoder.decode("")
        val authorizationHeader = StringDecoder.decode("")
        val versionHeader = StringDecoder.decode("")
        val timestampHeader = StringDecoder.decode("")
        val tokenHeader = StringDecoder.decode("")
        val serviceHeader = StringDecoder.decode("")
        val actionHeader = StringDecoder.decode("")
        val contentTypeHeader = StringDecoder.decode("")
    }

    object ApiVersionValues {
        val defaultAction = StringDecoder.decode("")

        val apiVersion = StringDecoder.decode("")
        val versionAlt = StringDecoder.decode("")
        val languageValue = StringDecoder.decode("")
        val regionValue = StringDecoder.decode("")
        val platformValue = StringDecoder.decode("")

        val defaultRegion = StringDecoder.decode("")
    }

    object ApiConstants {
        val pathOne = StringDecoder.decode("")
        val pathTwo = StringDecoder.decode("")
        val pathThree = StringDecoder.decode("")
        val pathFour = StringDecoder.decode("")
        val pathFive = StringDecoder.decode("")
        val pathSix = StringDecoder.decode("")
        val pathSeven = StringDecoder.decode("")
        val pathEight = StringDecoder.decode("")
        val pathNine = StringDecoder.decode("")
        val pathTen = StringDecoder.decode("")
        val pathEleven = StringDecoder.decode("")
    }

    object ResponseKeys {
        val responseKey = StringDecoder.decode("")
    }
}
