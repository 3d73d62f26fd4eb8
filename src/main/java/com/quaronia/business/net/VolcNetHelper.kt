package com.quaronia.business.net

import com.drake.net.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * The visual service of the play-way pages: posts the photo (Base64) with the kind of picture to
 * make (req_key) and its style (option), and answers the made picture (Base64, empty when none).
 * Written from its callers (not in the first commit).
 */
object VolcNetHelper {
    private const val HOST = "https://visual.volcengineapi.com/"

    data class VolcImageResponse(val image: String)

    suspend fun requestPhotoRestoration(imageBase64: String) = request("photo_restoration", "", imageBase64)

    suspend fun requestJpCartoon(option: String, imageBase64: String) = request("jp_cartoon", option, imageBase64)

    suspend fun requestTcCartoon(imageBase64: String) = request("tc_cartoon", "", imageBase64)

    private suspend fun request(reqKey: String, option: String, imageBase64: String): VolcImageResponse =
        kotlinx.coroutines.withContext(Dispatchers.IO) {
            val body = JSONObject().put("req_key", reqKey).put("option", option)
                .put("binary_data_base64", JSONArray().put(imageBase64))
            val answer = coroutineScope { Post<String>(HOST) { json(body) }.await() }
            val images = JSONObject(answer).optJSONObject("data")?.optJSONArray("binary_data_base64")
            VolcImageResponse(images?.optString(0) ?: "")
        }
}
