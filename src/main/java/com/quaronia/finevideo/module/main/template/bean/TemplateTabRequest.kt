package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/**
 * 功能： 获取模板分类Tab列表数据请求
 */
@Keep
class TemplateTabRequest(private val filterStatu: Int = 1) : BaseRequestData()
