package com.daltelix.axxx.wallpaper

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 壁纸分类数据类
 * @param typeName 分类标题
 * @param urlList 该分类下的图片列表
 */
@Keep
data class AiXuanXiuXiuWallpaperInfo(
    val typeName: String,
    val urlList: List<String>,
) : Serializable
