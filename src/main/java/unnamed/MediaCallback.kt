package unnamed

/** A media file read as Base64 ([com.brimelor.base.tc.TCFuncUtils.media2Base64]), or its failure. */
interface MediaCallback {
    fun onSuccess(base64: String)
    fun onFailed()
}
