package com.brimelor.wallpaper.base.bean

import androidx.annotation.Keep

/**
 * 主屏 Tab 配置中的一项（[MainTabBean.tabList] 的元素）
 */
@Keep
class MainTab
