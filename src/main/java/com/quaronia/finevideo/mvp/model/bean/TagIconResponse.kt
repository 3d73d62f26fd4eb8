package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The main screen's bottom tabs as the server lists them. */
@Keep
data class TagIconResponse(val list: List<TabItemBean> = emptyList()) {
    @Keep
    class TabItemBean {
        var tabType: Int = 0
        var sort: Int = 0
        var tabName: String = ""
        var beforeTabIcon: String = ""
        var afterTabIcon: String = ""
        var isHidden: Int = 0
        var composeName: String = ""
    }
}
