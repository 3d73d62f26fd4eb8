package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The VIP page's lamp: recent purchases of other users (avatar, name, minutes ago, plan). */
@Keep
class RecentVipRecordResponse(val lamps: List<LampsBean>? = null) {
    @Keep
    class LampsBean(
        val userHeadUrl: String? = null,
        val userName: String = "",
        val timeMinutes: Int = 0,
        val vipPackage: String? = null
    )
}
