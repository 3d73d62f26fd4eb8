package com.quaronia.finevideo.module.user.adfocused

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class AdFocusedUserDrawReward(
    val awardNum: Int,
    val havaDouble: Int,
    val remainNum: Int,
    val vipDay: Int
) {
    override fun toString(): String {
        return StringDecoder.decode("", "") + awardNum +
                StringDecoder.decode("", "") + havaDouble +
                StringDecoder.decode("", "") + remainNum +
                StringDecoder.decode("", "") + vipDay + ")"
    }
}
