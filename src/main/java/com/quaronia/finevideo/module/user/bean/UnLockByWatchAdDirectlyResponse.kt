package com.quaronia.finevideo.module.user.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * @Description: 直接领取对于 广告返回
 */
@Keep
data class UnLockByWatchAdDirectlyResponse (

    /**
     * 获得的权益次数
     */
    val userFreeMaterialNum:Int

) {
    override fun toString(): String {
        return StringDecoder.decode("", "") +
                userFreeMaterialNum + ")"
    }
}
