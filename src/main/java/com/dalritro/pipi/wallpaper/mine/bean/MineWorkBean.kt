package com.dalritro.pipi.wallpaper.mine.bean

import androidx.annotation.Keep
import unnamed.PayOrder

/**
 * 我的作品：作品 id、作品地址与素材 id
 */
@Keep
class MineWorkBean(
    val id: String? = null,
    val worksUrl: String? = null,
    val materialId: String? = null,
) : PayOrder
