package com.daltelix.axxx.substitute.wallpaper

/** The substitute pages use the nature pages' wallpaper categories. */
typealias AiXuanXuanXiuXiuWallpaperType = com.daltelix.axxx.wallpaper.AiXuanXuanXiuXiuWallpaperType
