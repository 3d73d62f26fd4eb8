package unnamed

import android.content.Intent
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager

/**
 * 判断启动 Intent 的来源
 */
object IntentChecker {

    /** 带路由类型的跳转（小组件、站内链接） */
    fun isRouteIntent(intent: Intent): Boolean = intent.hasExtra(IntentRouter.EXTRA_ROUTE_TYPE)

    /** 点击推送通知打开 */
    fun isPushIntent(intent: Intent): Boolean = PushNotificationCustomManager.isFromPush(intent)
}
