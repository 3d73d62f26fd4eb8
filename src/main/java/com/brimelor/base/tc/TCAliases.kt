package com.brimelor.base.tc

/** The vision API's error (code and message): the main product's class of the same name. */
typealias TCVisualError = com.quaronia.business.net.bean.TCVisualError

/** A face's attributes in a DetectFaceAttributes answer: the main product's FaceAttributesInfo. */
typealias FaceDetailAttributesInfo = com.quaronia.business.net.bean.detectface.FaceAttributesInfo

/** One signed header of [SignRequestInfo.signedHeadersList]: its name and value. */
object SignedHeader {
    fun create(name: String, value: String): Pair<String, String> = name to value
}

/** The charset a face-detection answer is read in. */
object CharsetHolder {
    val utf8 = Charsets.UTF_8
}

/** The answer of [TCNetServer.detectFace]: the faces found (on the main thread), or none. */
interface FaceDetectCallback {
    fun onSuccess(response: DetectResponse)
    fun onFailed()
}
