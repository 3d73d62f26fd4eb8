package com.brimelor.base.oss

import androidx.annotation.Keep

/** The OSS temporary (STS) credentials and bucket the server hands out for uploads. */
@Keep
class StsConfigBean {
    var bucket: String? = null
    var endpoint: String? = null
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
}
