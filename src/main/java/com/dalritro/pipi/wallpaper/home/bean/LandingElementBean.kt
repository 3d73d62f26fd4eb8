package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 落地页分组里的一个元素（其字段没有代码读取）
 */
@Keep
class LandingElementBean : Serializable
