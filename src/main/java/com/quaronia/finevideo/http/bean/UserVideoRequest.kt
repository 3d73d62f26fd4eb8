package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for a page of the user's works. Not in the first commit: written from its caller. */
@Keep
class UserVideoRequest(val page: Int, val userId: String, val pageSize: Int) : BaseRequestData()
