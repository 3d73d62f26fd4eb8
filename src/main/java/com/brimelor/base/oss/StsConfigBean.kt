package com.brimelor.base.oss

/** 服务端下发的 OSS 临时凭证（STS）与存储桶配置 */
class StsConfigBean {
    var bucket: String? = null
    var endpoint: String? = null
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
}
