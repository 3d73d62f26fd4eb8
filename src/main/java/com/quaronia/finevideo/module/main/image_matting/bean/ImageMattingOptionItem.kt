/*
 * Holds one image-matting option as an immutable record of numbers, texts and picture addresses,
 * with no behaviour beyond the equals, hashCode, copy and toString a data class generates.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so properties
 * looked up by name still match; every String field may be null, while picUrlList is not nullable.
 */
@Keep
data class ImageMattingOptionItem(
    val adLabel: Int,
    val adName: String?,
    val adPage: Int,
    val adStyle: Int,
    val adTitle: String?,
    val backPicUrl: String?,
    val createBy: String?,
    val createTime: Long,
    val endTime: Long,
    val id: String?,
    val isMultiUrl: Int,//是否是多路径
    val labelText: String?,
    val labelType: Int,
    val lockType: Int,//是否锁定
    val maxCversion: Int,
    val minCversion: Int,
    val multiUrl: Boolean,
    val needAd: Int,//是否需要广告
    val picHeight: Int,
    val picUrl: String?,
    val picUrlList: List<String>,
    val picUrls: String?,
    val picWidth: Int,
    val platform: Int,
    val prdId: String?,
    val redirectType: Int,
    val sort: Int,//排序
    val startTime: Long,
    val state: Int,
    val type: Int,
    val updateBy: String?,
    val updateTime: Long,
    val userType: Int
)
