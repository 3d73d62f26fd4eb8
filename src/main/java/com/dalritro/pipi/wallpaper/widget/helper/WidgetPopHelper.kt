package com.dalritro.pipi.wallpaper.widget.helper

import android.app.Activity
import com.dalritro.pipi.wallpaper.widget.WidgetManager
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.QuickEntryAppWidget
import com.dalritro.pipi.wallpaper.widget.AddWidgetRequestCode

/**
 * 桌面小组件引导：请求把快捷入口小组件固定到桌面
 */
object WidgetPopHelper {

    fun showWidgetPop(activity: Activity) {
        WidgetManager.requestPinWidget(activity, QuickEntryAppWidget::class.java, AddWidgetRequestCode.QUICK_ENTRY)
    }
}
