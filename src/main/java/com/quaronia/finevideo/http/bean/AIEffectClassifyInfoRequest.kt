package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the effects of an AI effect action (actionType), in one category (classifyId) or all. */
@Keep
class AIEffectClassifyInfoRequest(
    val actionType: Int = 0,
    val classifyId: String = ""
) : BaseRequestData()
