package com.daltelix.axxx.substitute.wallpaper.page

/** The substitute main page's wallpaper tab is the nature one. */
typealias AiXuanXiuXiuWallpaperListFragment = com.daltelix.axxx.wallpaper.page.AiXuanXiuXiuWallpaperListFragment
