package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/**
 * Asks for the list of feedback types.
 * Not in the first commit: written from its caller (ui/activity/FeedbackTypeActivity), which
 * passes no fields of its own.
 */
@Keep
class FeedbackRequestList : BaseRequestData()
