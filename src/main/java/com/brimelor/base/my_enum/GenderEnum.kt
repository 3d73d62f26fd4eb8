package com.brimelor.base.my_enum

/**
 * 性别
 */
enum class GenderEnum(val code: Int) {
    UNKNOWN(0),
    BOY(1),
    GIRL(2),
}
