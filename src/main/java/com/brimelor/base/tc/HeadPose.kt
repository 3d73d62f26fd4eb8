/*
 * Holds head pitch, yaw and roll as immutable whole-number Int values.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class HeadPose(
    val Pitch: Int,
    val Yaw: Int,
    val Roll: Int,
)
