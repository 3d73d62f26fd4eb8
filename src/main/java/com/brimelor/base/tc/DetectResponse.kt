package com.brimelor.base.tc

import androidx.annotation.Keep
import com.brimelor.base.bigdata.BigDataCheckPhotoResult
import unnamed.StringDecoder

@Keep
class DetectResponse {
    var FaceInfos: List<FaceInfo>? = null
    var ImageWidth: Int = 0
    var ImageHeight: Int = 0


    /**
     * 添加的附带字段
     */
    var selectFaceInfo: FaceInfo? = null
    var bigDataOssUrl: String = ""

    companion object {
        fun fromDetections(
            imageWidth: Int,
            detections: List<BigDataCheckPhotoResult.Detection>,
            url: String
        ): DetectResponse {
            val faceInfos = mutableListOf<FaceInfo>()
            detections.forEach { detection ->
                detection.location.let {
                    // Entries with fewer than four location values are skipped, so FaceInfos can
                    // be shorter than detections, or empty but never null.
                    if (it.size < 4) {
                        return@let
                    }
                    // Location is read as left, top, right, bottom; width and height are the
                    // differences, truncated by toInt. Example: 10.7, 20.2, 110.9, 80.5 gives 10,
                    // 20, 100, 60.
                    FaceInfo(
                        it[0].toInt(),
                        it[1].toInt(),
                        (it[2] - it[0]).toInt(),
                        (it[3] - it[1]).toInt(),
                        detection.keypoints
                    ).let { faceInfo ->
                        faceInfos.add(faceInfo)
                    }

                }
            }
            // Only the width is set here, so ImageHeight stays 0 and selectFaceInfo stays null.
            return DetectResponse().let { detectResponse ->
                detectResponse.FaceInfos = faceInfos
                detectResponse.ImageWidth = imageWidth
                // The stored URL is the result of this call on the given url, not the raw url.
                detectResponse.bigDataOssUrl =
                    url.渆渆曓渆(StringDecoder.decode("XEFMRUECHh1WXVJcVEZZHFNdU1YWWkFLHFFaGUZQVFxfWVNdGlRUXEtNX1FHGlZXWB0="))
                detectResponse
            }
        }
    }
}
