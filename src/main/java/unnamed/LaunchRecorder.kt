package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.ui.widget.appwidget.BannerListAppWidgetProvider

/**
 * The banner-list home-screen widget as the splash sees it once the server's banners are stored:
 * how many are placed, telling them to rebuild with the new banners, and asking the launcher to
 * pin one (the splash checks a little later whether the count rose).
 */
object LaunchRecorder {

    private fun widget(): ComponentName = ComponentName(Utils.getApp(), BannerListAppWidgetProvider::class.java)

    @JvmStatic
    fun getCount(): Int = AppWidgetManager.getInstance(Utils.getApp()).getAppWidgetIds(widget()).size

    @JvmStatic
    fun consume() {
        val context = Utils.getApp()
        context.sendBroadcast(
            Intent(BannerListAppWidgetProvider.UPDATE_ACTION).setPackage(context.packageName)
        )
    }

    @JvmStatic
    fun request() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(Utils.getApp())
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                appWidgetManager.requestPinAppWidget(widget(), null, null)
            }
        }
    }
}
