package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** The home lists' categories. */
@Keep
class HomeListInfo {
    /** One category: its id, its name on the tab, its type and its topic page's address. */
    @Keep
    data class ClassifyListBean(
        val id: String = "",
        val name: String = "",
        val type: Int = 0,
        val classifyUrl: String? = null
    )
}
