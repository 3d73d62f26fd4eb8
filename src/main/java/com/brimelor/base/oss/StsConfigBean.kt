package com.brimelor.base.oss

import androidx.annotation.Keep

/**
 * 服务器下发的 OSS 临时凭证（STS）与 bucket
 */
@Keep
data class StsConfigBean(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val endpoint: String? = null,
    val bucket: String? = null
)
