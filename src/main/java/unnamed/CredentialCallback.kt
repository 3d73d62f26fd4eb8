package unnamed

/** OSS 上传凭证刷新的结果 */
interface CredentialCallback {
    fun onSuccess()

    fun onFailed()
}
