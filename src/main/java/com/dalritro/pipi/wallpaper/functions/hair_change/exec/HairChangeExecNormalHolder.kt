package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean

/**
 * 换发型制作页（非测试组）的结果：每一级（1 到 3）至多一张服务端做出的结果图，及当前所选的级别。
 */
class HairChangeExecNormalHolder {

    private val resultByLevel = hashMapOf<Int, HairResultBean>()

    var selectType = 1

    fun putResult(level: Int, result: HairResultBean) {
        resultByLevel[level] = result
    }

    fun getResult(level: Int): HairResultBean? = resultByLevel[level]

    fun hasLevel(level: Int): Boolean = resultByLevel.containsKey(level)

    /** The level's result URL when it was made from materialId (any material when materialId is empty). */
    fun getResultUrl(level: Int, materialId: String): String? =
        resultByLevel[level]?.takeIf { materialId.isEmpty() || it.materialId == materialId }?.resultUrl

    /** The result URL of the selected level, null before it is made. */
    fun getSourceUrl(): String? = resultByLevel[selectType]?.resultUrl

    fun getHairChangeBean(): HairChangeBean =
        HairChangeBean(selectType, hasLevel(selectType), hairResultBean = resultByLevel[selectType])
}
