package com.daltelix.axxx.wallpaper

/**
 * 壁纸分类：每个分类在壁纸列表中占一个标签页，以 typeName 为标题
 */
enum class AiXuanXuanXiuXiuWallpaperType(val typeName: String) {
    NEW("New"),
    ZEN("Zen"),
    ABSTRACT("Abstract"),
    CARTOON("Cartoon"),
    RETRO("Retro"),
    ARCHITECTURE("Architecture"),
    PET("Pet"),
    CAR("Car"),
    CYBERPUNK("Cyberpunk"),
}
