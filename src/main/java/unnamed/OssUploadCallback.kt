package unnamed

/** OSS 上传结果：成功时带文件地址 */
interface OssUploadCallback {
    fun onSuccess(url: String)

    fun onFailure()
}
