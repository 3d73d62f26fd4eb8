package unnamed

/** The answer of an [OssUploader] upload: the uploaded file's address, or a failure. */
interface OssUploadCallback {
    fun onSuccess(url: String)

    fun onFailure()
}
