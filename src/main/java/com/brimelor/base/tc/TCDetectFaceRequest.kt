/*
 * Mutable request body pairing a Base64 image with face count and size limits.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class TCDetectFaceRequest(
    var Image: String, // 图片的Base64编码
    var MaxFaceNum: Int = 5, // 默认最多检测5张人脸
    var MinFaceSize: Int = 34     // 默认最小检测的人脸边长是 34 个像素
)
