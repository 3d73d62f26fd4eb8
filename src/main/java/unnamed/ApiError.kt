package unnamed

import com.android.volley.VolleyError

/**
 * 接口错误：错误码与说明
 */
class ApiError(val code: Int, override val message: String?) : Exception(message) {
    companion object {
        /** A failed request's error: its HTTP status (-1 when none came back) and message. */
        @JvmStatic
        fun from(error: VolleyError): ApiError = ApiError(error.networkResponse?.statusCode ?: -1, error.message)
    }
}
