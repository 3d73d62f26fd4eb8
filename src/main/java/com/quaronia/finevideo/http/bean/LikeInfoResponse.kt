package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** The users who liked a work. Not in the first commit: written from its caller. */
@Keep
class LikeInfoResponse {
    var likeUser: MutableList<String>? = null
}
