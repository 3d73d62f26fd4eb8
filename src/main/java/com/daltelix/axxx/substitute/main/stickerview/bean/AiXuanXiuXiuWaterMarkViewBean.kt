package com.daltelix.axxx.substitute.main.stickerview.bean

import java.io.Serializable

/**
 * What a watermark shows: the date and week, the baby's name and age, height, weight, sex, place and
 * a free text, each with its own switch. The getters carry the names the watermark views call them
 * by. Written from its callers (not in the first commit).
 */
data class AiXuanXiuXiuWaterMarkViewBean(
    val date: String = "",
    val week: String = "",
    val name: String? = null,
    val age: String? = null,
    val showAge: Boolean = true,
    val heightCm: String = "",
    val showHeight: Boolean = false,
    val weightKg: String = "",
    val showWeight: Boolean = false,
    val sex: String = "",
    val showSex: Boolean = false,
    val address: String? = null,
    val showLocation: Boolean = false,
    val text: String? = null,
    val showText: Boolean = false,
) : Serializable {
    fun JA5() = date
    fun aPX() = week
    fun vg1P9() = name
    fun CY9k() = age
    fun JJ8() = showAge
    fun w39AX() = heightCm
    fun JN4() = showHeight
    fun vGhv0() = weightKg
    fun a5wx() = showWeight
    fun Fz9U() = sex
    fun iAki() = showSex
    fun AZU() = address
    fun sSy() = showLocation
    fun qUD() = text
    fun PaB() = showText
}
