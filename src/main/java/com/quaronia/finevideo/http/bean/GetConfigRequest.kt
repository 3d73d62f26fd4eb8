package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for one server configuration value by its key. */
@Keep
class GetConfigRequest(val key: String) : BaseRequestData()
