package com.dalritro.pipi.wallpaper.home.bean

import unnamed.StringDecoder
import java.io.Serializable

data class MaterialListBean(
    val category: CategoryBean,
    val dataList: ArrayList<MaterialBean>,
    val pos: Int
) : Serializable {
    override fun toString(): String {
        return StringDecoder.decode("") + category +
                StringDecoder.decode("") + dataList +
                StringDecoder.decode("") + pos + ")"
    }
}
