package com.dalritro.pipi.wallpaper.widget.elments.quick_entry

import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.WidgetManager
import com.dalritro.pipi.wallpaper.widget.base.BaseAppWidget
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.EventTracker4
import unnamed.MaterialWidgetLoader
import unnamed.StringDecoder

class QuickEntryAppWidget : BaseAppWidget() {
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        EventTracker4.report(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    override fun getWidgetBean(appWidgetId: Int): WidgetBean {
        return WidgetBean(appWidgetId).apply {
            this.code = StringDecoder.decode("")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) return
        if (intent == null) return
        val widgetActionType = intent.getIntExtra(StringDecoder.decode(""), -1)
        if (widgetActionType == 1003) {
            reportQuickEntryClick()
            execChange(context, intent)
        }
    }

    private fun reportQuickEntryClick() {
        EventTracker4.report(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                detail = StringDecoder.decode("")
            )
        )
    }

    private fun execChange(context: Context, intent: Intent) {
        MaterialWidgetLoader.loadMaterialData(true) { data: MaterialWidgetBean ->
            val widgetId =
                intent.getIntExtra(StringDecoder.decode(""), -1)
            Tag.log(StringDecoder.decode("") + widgetId)
            if (widgetId != -1) {
                val widgetBean = WidgetBean(widgetId)
                widgetBean.code = StringDecoder.decode("")
                WidgetManager.addWidget(context, widgetId, widgetBean)
            }
        }

    }
}
