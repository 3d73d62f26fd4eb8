package unnamed

/** 以一个值回调并返回结果的函数。 */
typealias ClickCallback<T, R> = (T) -> R
