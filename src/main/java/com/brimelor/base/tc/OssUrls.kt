package com.brimelor.base.tc

/**
 * 图片在 OSS 上的对象名：去掉地址前面的存储桶域名
 */
fun String.渆渆曓渆(host: String): String = removePrefix(host)
