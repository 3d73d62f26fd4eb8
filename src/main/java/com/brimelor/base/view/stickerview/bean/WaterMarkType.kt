package com.brimelor.base.view.stickerview.bean

/** 水印的种类 */
enum class WaterMarkType
