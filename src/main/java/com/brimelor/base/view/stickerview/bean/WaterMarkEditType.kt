package com.brimelor.base.view.stickerview.bean

/** 水印编辑项的种类 */
enum class WaterMarkEditType
