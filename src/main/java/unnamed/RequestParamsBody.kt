package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** 请求的 JSON 请求体，由名值对组成 */
fun RequestParamsBody(vararg params: Pair<String, Any?>): RequestBody =
    JSONObject(params.toMap()).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
