package com.luck.picture.lib

import com.brimelor.base.bigdata.BigDataCheckPhotoReq
import com.drake.net.request.BodyRequest as NetRequest

inline fun checkPhotoReqBuilder(requestUrlSuffix: String): NetRequest.() -> Unit = {
    BigDataCheckPhotoReq(requestUrlSuffix).params.forEach { param(it.key, it.value) }
}
