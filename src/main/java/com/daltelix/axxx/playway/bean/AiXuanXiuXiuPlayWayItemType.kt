package com.daltelix.axxx.playway.bean

/** The nature play-way page's items are the substitute ones. */
typealias AiXuanXiuXiuPlayWayItemType = com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemType
