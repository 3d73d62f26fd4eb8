package com.brimelor.base.bigdata

import androidx.annotation.Keep
import org.json.JSONObject
import unnamed.StringDecoder

@Keep
data class BigDataCheckPhotoResult(
    val isOk: Boolean,
    val reason: List<String>,
    val detections: List<Detection>
) {
    @Keep
    data class Detection(
        val location: List<Double>,
        val keypoints: List<List<Double>>
    ) {
        override fun toString(): String {
            return StringDecoder.decode("") + location +
                StringDecoder.decode("") + keypoints + ")"
        }
    }

    override fun toString(): String {
        return StringDecoder.decode("") + isOk +
            StringDecoder.decode("") + reason +
            StringDecoder.decode("") + detections + ")"
    }

    companion object {
        fun parse(jsonString: String): BigDataCheckPhotoResult {
            return try {
                val resultJson = JSONObject(jsonString)
                val isOk = resultJson.optBoolean(StringDecoder.decode(""), false)
                val reason = resultJson.optJSONArray(StringDecoder.decode(""))?.let { reasonArray ->
                    (0 until reasonArray.length()).map { index -> reasonArray.optString(index) }
                } ?: emptyList()

                val locations = resultJson.optJSONArray(StringDecoder.decode(""))
                val keypoints = resultJson.optJSONArray(StringDecoder.decode(""))
                val detections = mutableListOf<Detection>()

                // Locations and keypoints are parallel arrays; only pairs present in both are used.
                if (locations != null && keypoints != null) {
                    val size = minOf(locations.length(), keypoints.length())
                    for (i in 0 until size) {
                        val location = locations.optJSONArray(i)?.let { locationArray ->
                            (0 until locationArray.length()).map { index ->
                                locationArray.optDouble(index)
                            }
                        } ?: emptyList()

                        val keypointPairs = keypoints.optJSONArray(i)?.let { keypointArray ->
                            (0 until keypointArray.length()).map { pairIndex ->
                                keypointArray.optJSONArray(pairIndex)?.let { pair ->
                                    listOf(
                                        pair.optDouble(0),
                                        pair.optDouble(1)
                                    )
                                } ?: emptyList()
                            }
                        } ?: emptyList()

                        detections.add(Detection(location, keypointPairs))
                    }
                }

                BigDataCheckPhotoResult(isOk, reason, detections)
            } catch (e: Exception) {
                BigDataCheckPhotoResult(false, listOf(StringDecoder.decode("")), emptyList())
            }
        }
    }
}
