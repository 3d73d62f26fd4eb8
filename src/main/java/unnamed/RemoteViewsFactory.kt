package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.QuickEntryRemoteViews

/**
 * 按挂件信息创建它的 RemoteViews：本壳的桌面挂件是快捷入口
 */
object RemoteViewsFactory {
    fun create(context: Context, widgetBean: WidgetBean): BaseRemoteViews = QuickEntryRemoteViews(context, widgetBean)
}
