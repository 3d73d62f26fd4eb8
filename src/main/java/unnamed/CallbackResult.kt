package unnamed

/**
 * 只通知完成、不带结果的回调的结果种类
 */
object CallbackResult
