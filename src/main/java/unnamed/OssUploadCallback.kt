package unnamed

/**
 * [OssUploader.upload] 的结果
 */
interface OssUploadCallback {
    /** 上传完成，url 为文件在 bucket 中的地址 */
    fun onSuccess(url: String)

    fun onFailed()
}
