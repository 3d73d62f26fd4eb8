package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** A rank list: its templates, best first. */
@Keep
class RankListResponse {
    var list: List<RankListBean> = emptyList()

    /** A ranked template: its id, name, cover, type and how many made it. */
    @Keep
    class RankListBean {
        var id: String? = null
        var name: String? = null
        var coverUrl: String? = null
        var templateType: Int? = null
        var count: String? = null
    }
}
