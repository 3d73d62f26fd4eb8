package com.daltelix.axxx.substitute.main.stickerview.bean

/**
 * Kinds of field an edit entry can represent.
 */
enum class AiXuanXiuXiuWaterMarkEditType {
    /**
     * 年龄
     */
    AGE,

    /**
     * 日期
     */
    DATE,

    /**
     * 姓名
     */
    NAME,

    /**
     * 性别
     */
    SEX,

    /**
     * 身高
     */
    HEIGHT,

    /**
     * 体重
     */
    WEIGHT,

    /**
     * 位置
     */
    LOCATION,

    /**
     * 日记
     */
    DIARY,

    /**
     * 完成
     */
    COMPLETE
}
