package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** The download address of a work. Not in the first commit: written from its caller. */
@Keep
class VideoDownResponse {
    var downloadUrl: String? = null
}
