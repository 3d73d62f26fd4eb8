package com.quaronia.business.net

import com.drake.net.Post
import com.google.gson.Gson
import com.quaronia.business.net.TCNetHelper.ApiVersion.REGION_AP_GUANGZHOU
import com.quaronia.business.net.TCNetHelper.ApiVersion.VERSION_2020_03_24
import com.quaronia.business.net.TCNetHelper.Header.ACTION
import com.quaronia.business.net.TCNetHelper.Header.CONTENT_TYPE
import com.quaronia.business.net.TCNetHelper.Header.HOST
import com.quaronia.business.net.TCNetHelper.Header.REGION
import com.quaronia.business.net.TCNetHelper.Header.VERSION
import com.quaronia.business.net.bean.detectface.TCDetectFaceResponse
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.DispatcherProvider

/**
 * The Tencent Cloud requests. Partial: the face camera's detectFace only, as the whole class has it
 * (its request read through the built Net's Post, which answers the OkHttp response); the whole one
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
        const val VERSION_2020_03_24 = "2020-03-24"
        const val REGION_AP_GUANGZHOU = "ap-guangzhou"
    }

    object Action {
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
}
