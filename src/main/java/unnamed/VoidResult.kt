package unnamed

/**
 * 不带结果的回调的结果种类
 */
object VoidResult
