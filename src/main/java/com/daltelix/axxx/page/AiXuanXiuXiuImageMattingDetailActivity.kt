package com.daltelix.axxx.page

/** The nature pages' cut-out page is the substitute one. */
typealias AiXuanXiuXiuImageMattingDetailActivity = com.daltelix.axxx.substitute.main.page.AiXuanXiuXiuImageMattingDetailActivity
