package unnamed

/**
 * 无参回调，T 为回调所属的结果种类
 */
fun interface ActionCallback<T> : () -> Unit {
    override fun invoke()
}
