package unnamed

/** The answer of [OssUploader]'s credential refresh. */
interface CredentialCallback {
    fun onSuccess()

    fun onFailed()
}
