/*
 * Holds one work record that kotlinx.serialization can encode and decode.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input takes that default when decoding.
 */
@Serializable
data class I2VWorkItem(
    var id: Int = 0,
    var materialId: String = "",
    var modelCode: String = "",
    var processId: String = "",
    var status: Int = 0,
    var thumbUrl: String = "",
    var worksUrl: String = "",
)
