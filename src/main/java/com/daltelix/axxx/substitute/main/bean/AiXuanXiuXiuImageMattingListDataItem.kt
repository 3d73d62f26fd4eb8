package com.daltelix.axxx.substitute.main.bean

/** The substitute pages read the same image-matting categories as the nature pages. */
typealias AiXuanXiuXiuImageMattingListDataItem = com.daltelix.axxx.bean.AiXuanXiuXiuImageMattingListDataItem
