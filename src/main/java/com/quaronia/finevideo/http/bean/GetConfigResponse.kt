package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** One server configuration value. */
@Keep
data class GetConfigResponse(val value: String)
