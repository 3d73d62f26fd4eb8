package unnamed

/**
 * [OssUploader] 取得（或沿用）OSS 凭证的结果
 */
interface CredentialCallback {
    fun onSuccess()

    fun onFailed()
}
