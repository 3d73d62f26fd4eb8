package unnamed

import org.json.JSONObject

/** 请求的 JSON 参数，由名值对组成（交给 Net 的 json(JSONObject)） */
fun RequestParams(vararg params: Pair<String, Any?>): JSONObject = JSONObject(params.toMap())
