package com.dalritro.pipi.wallpaper.mine.bean

/**
 * 列表里的作品，带删除模式下的选中标记
 */
class MineWorkBeanWrapper(val mineWorkBean: MineWorkBean) {
    var delete: Boolean = false
}
