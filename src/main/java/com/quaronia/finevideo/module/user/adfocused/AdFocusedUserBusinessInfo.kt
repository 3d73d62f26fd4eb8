package com.quaronia.finevideo.module.user.adfocused

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
data class AdFocusedUserBusinessInfo(
    val detainmentPop: Int,
    val detainmentPopNum: Int,
    val drawNum: Int,
    val freeUseMaterial: Int,
    val totalDrawNum: Int,
    val vipLoginPop: Int,
    val adFocusedUser: Boolean = false
) : Serializable {
    override fun toString(): String {
        return StringDecoder.decode("", "") + detainmentPop +
                StringDecoder.decode("", "") + detainmentPopNum +
                StringDecoder.decode("", "") + drawNum +
                StringDecoder.decode("", "") + freeUseMaterial +
                StringDecoder.decode("", "") + totalDrawNum +
                StringDecoder.decode("", "") + vipLoginPop +
                StringDecoder.decode("", "") + adFocusedUser + ")"
    }
}
