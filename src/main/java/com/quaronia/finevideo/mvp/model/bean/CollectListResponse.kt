package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The user's collected templates. */
@Keep
class CollectListResponse {
    /** A collected template: its id, name and lock type. */
    @Keep
    class CollectBean(
        val id: String? = null,
        val name: String = "",
        val templateLockType: Int = 0
    )
}
