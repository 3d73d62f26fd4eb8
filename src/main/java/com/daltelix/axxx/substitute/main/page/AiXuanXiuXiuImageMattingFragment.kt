package com.daltelix.axxx.substitute.main.page

/** The substitute main page's image-matting tab is the nature one. */
typealias AiXuanXiuXiuImageMattingFragment = com.daltelix.axxx.page.AiXuanXiuXiuImageMattingFragment
