package unnamed

import okhttp3.RequestBody

/** 请求的 JSON 请求体，由名值对组成（同 [RequestParamsBody]） */
fun BodyParams(vararg params: Pair<String, Any?>): RequestBody = RequestParamsBody(*params)
