package com.dalritro.pipi.wallpaper.functions.img2video.bean.business

/**
 * 图生视频模板的上传图片类型（[com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem.imgType]）：
 * 单图（样本合成方式 0）、双图（选好即开始制作）、多图（组图，只展示一张样本）
 */
enum class I2VUploadImgType(val type: Int) {
    ONE(0),
    TWO(1),
    GROUP(2),
}
