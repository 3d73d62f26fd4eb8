package com.daltelix.axxx.substitute.wallpaper

/** The substitute pages list the same wallpaper categories as the nature pages. */
typealias AiXuanXiuXiuWallpaperInfo = com.daltelix.axxx.wallpaper.AiXuanXiuXiuWallpaperInfo
