package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import com.brimelor.wallpaper.base.bean.PageTag

@Keep
class NotificationCustomBean : JpushCustomBean() {
    var layoutType = 0
    // 内容
    var copywritingContent = ""
    var className = ""
    var extra = ""

    /**
     * 当点击抽屉的时候跳转至哪一个页面
     */
    fun getTargetPageTag(): PageTag {
        return when (targetPage) {
            1 -> PageTag("")
            else -> PageTag("")
        }
    }
}
