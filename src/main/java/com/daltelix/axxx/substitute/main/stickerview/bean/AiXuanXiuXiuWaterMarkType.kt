/*
 * Watermark categories that each watermark bean carries and returns from getCategory.
 */
package com.daltelix.axxx.substitute.main.stickerview.bean

enum class AiXuanXiuXiuWaterMarkType {
    /**
     * 宝宝成长记录
     */
    BABY_GROWTH_RECORD_TYPE,

    /**
     * 空
     */
    NONE

}
