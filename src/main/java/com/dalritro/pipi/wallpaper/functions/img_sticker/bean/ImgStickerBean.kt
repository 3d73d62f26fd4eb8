/*
 * Extends MaterialBean with flags that record whether a sticker was saved or unlocked.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

@Keep
class ImgStickerBean : MaterialBean() {

    /**是否已经保存过*/
    var isSave = false

    /**是否已经解锁*/
    var isUnlock = false
}
