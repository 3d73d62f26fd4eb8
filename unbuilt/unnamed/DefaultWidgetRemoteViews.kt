package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

class DefaultWidgetRemoteViews constructor(context: Context,
                                           widgetBean: WidgetBean = WidgetBean()) : BaseRemoteViews(context, widgetBean) {
    override val updateMode: Int
        get() = widgetBean.colNum
    override val requestCode: Int
        get() = widgetBean.rowNum


    override fun getLayoutId(): Int {
        return 0
    }

    private fun getLayoutId(rowNums: Int, colNums: Int): Int {
        return R.layout.widget_default_22
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, getLayoutId(requestCode, updateMode))
    }

    override fun applyData() {

    }

    override fun bindViews() {

        val pendingIntent = createPendingIntent(requestCode, updateMode)

        //设置PendingIntent
        remoteViews.setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }
}
