package com.dalritro.pipi.wallpaper.functions.age_change

/**
 * 变老/变年轻的制作页（部分）：已编入的代码只用到它的类型 [Type]。这个页面在第一次提交中没有文件；
 * 它的详情页（unbuilt/com/dalritro/pipi/wallpaper/functions/age_change/AgeChangeDetailAct.kt）
 * 还调用它的 start 与 Type.fromCode，等详情页编入时再写。
 */
class AgeChangeExecAct {

    /** 以 code 放进 Intent */
    enum class Type(val code: Int) {
        CHANGE_TO_YOUNG(0),
        CHANGE_TO_OLD(1),
    }
}
