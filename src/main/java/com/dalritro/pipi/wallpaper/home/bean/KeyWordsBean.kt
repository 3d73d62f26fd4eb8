package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 壁纸的一个关键词（其字段没有代码读取）
 */
@Keep
class KeyWordsBean : Serializable
