package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 重力壁纸的一组图（其字段没有代码读取）
 */
@Keep
class GravityGroup : Serializable
