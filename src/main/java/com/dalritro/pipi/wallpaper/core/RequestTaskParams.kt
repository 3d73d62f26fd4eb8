/*
 * Groups the four string identifiers of a task request; each one must be supplied.
 */
package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

@Keep
data class RequestTaskParams(
    var activityId: String,
    var materialId: String,
    var innerMaterialId: String,
    var modelCode: String
)
