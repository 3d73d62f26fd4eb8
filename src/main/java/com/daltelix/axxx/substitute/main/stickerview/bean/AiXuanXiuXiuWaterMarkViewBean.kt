package com.daltelix.axxx.substitute.main.stickerview.bean

import java.io.Serializable

/**
 * What a watermark shows: the date and week, the baby's name and age, height, weight, sex, place and
 * a free text, each with its own switch. Written from its callers (not in the first commit).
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
) : Serializable
