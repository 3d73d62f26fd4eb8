package com.brimelor.base.bean

/**
 * 数据项的种类
 */
enum class BeanType(val code: Int) {
    NONE(0),
}
