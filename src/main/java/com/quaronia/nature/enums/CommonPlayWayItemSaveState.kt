package com.quaronia.nature.enums

/** The nature play-way page's save states are the substitute ones. */
typealias CommonPlayWayItemSaveState = com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemSaveState
