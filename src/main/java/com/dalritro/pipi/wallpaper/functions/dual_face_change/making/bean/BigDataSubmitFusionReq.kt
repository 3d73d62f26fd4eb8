package com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean

import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * 双人换脸任务的提交请求：两张脸的图片地址、人脸框与关键点，素材 id 与视频号。作为请求体时是它的 JSON。
 */
@Keep
class BigDataSubmitFusionReq(
    val ossUrls: List<String>,
    val faceRects: List<List<Int>>,
    val keyPoints: List<List<List<Double>>>,
    val materialId: String,
    val videoNo: String
) : RequestBody() {

    override fun contentType(): MediaType = "application/json; charset=utf-8".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8(GsonUtils.toJson(this))
    }
}
