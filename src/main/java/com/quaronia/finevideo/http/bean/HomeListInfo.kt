package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** The home lists' categories. */
@Keep
class HomeListInfo {
    /** One category: its id and its name on the tab. */
    @Keep
    data class ClassifyListBean(val id: String = "", val name: String = "")
}
