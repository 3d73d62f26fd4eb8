package unnamed

/**
 * 接口错误：错误码与说明
 */
class ApiError(val code: Int, override val message: String?) : Exception(message)
