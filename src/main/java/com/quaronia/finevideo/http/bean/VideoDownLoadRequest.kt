package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the download address of the work [id]. Not in the first commit: written from its caller. */
@Keep
class VideoDownLoadRequest(val id: String?, val watermark: Boolean, val original: Boolean) : BaseRequestData()
