package com.luck.picture.lib

import com.brimelor.base.bigdata.BigDataCheckPhotoReq
import unnamed.NetRequest

inline fun checkPhotoReqBuilder(requestUrlSuffix: String): NetRequest.() -> Unit = {
    setBody(
        BigDataCheckPhotoReq(requestUrlSuffix)
    )
}
