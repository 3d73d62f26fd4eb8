package unnamed

/**
 * 操作成功回调
 */
interface SuccessCallback {
    /**
     * 成功回调
     */
    fun onSuccess()
}
