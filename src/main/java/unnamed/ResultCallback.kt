package unnamed

/**
 * 结果回调：成功时带 S，失败时带 F（可为空）
 */
interface ResultCallback<S, F> {
    fun onSuccess(result: S)
    fun onFailure(error: F?)
}
