package com.daltelix.axxx.substitute.main.bean

/** The substitute pages show the same image-matting materials as the nature pages. */
typealias AiXuanXiuXiuImageMattingMaterial = com.daltelix.axxx.bean.AiXuanXiuXiuImageMattingMaterial
