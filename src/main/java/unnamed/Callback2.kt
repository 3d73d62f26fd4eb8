package unnamed

/**
 * 带一个结果值的回调
 */
fun interface Callback2<T> {
    fun call(extra: T)
}
