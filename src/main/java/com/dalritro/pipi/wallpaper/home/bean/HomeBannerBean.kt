package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/**
 * 首页顶部横幅：封面（图片，或 Lottie 动画的地址）与点击后的跳转信息
 */
@Keep
class HomeBannerBean {
    var thumbUrl: String = ""
    var redirectInfo: List<RedirectInfo>? = null
}
