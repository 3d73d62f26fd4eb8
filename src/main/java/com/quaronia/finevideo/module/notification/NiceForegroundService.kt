package com.quaronia.finevideo.module.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.activity.MainActivity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.AdLogger
import unnamed.BannerConfigRepository
import unnamed.StringDecoder

/**
 * 展示轮播banner通知的前台服务
 */
class NiceForegroundService : Service() {

    var requestCode = 40000
    companion object {
        val channelId = StringDecoder.decode(
            "",
            ""
        )
    }

    override fun onCreate() {
        super.onCreate()
        val remoteView = buildRemoteViews()
        val notification = buildNotification(remoteView)
        // 创建后台渠道
        BannerConfigRepository.createNotificationChannel(
            this,
            StringDecoder.decode(
                "",
                ""
            ),
            StringDecoder.decode(
                "",
                ""
            ), getSystemService(
                StringDecoder.decode(
                    "",
                    ""
                )
            ) as NotificationManager
        )
        startForeground(102, notification)
        loadBannerImages(notification, remoteView)
        AdLogger.debug(
            channelId,
            StringDecoder.decode(
                "",
                ""
            )
        )
    }

    fun buildRemoteViews(): RemoteViews {
        val remoteViews =
            RemoteViews(packageName, R.layout.notification_foreground_banner_list)
        val forgroundBannerList = BannerConfigRepository.getForegroundBannerList()
        remoteViews.setOnClickPendingIntent(
            R.id.iv_btn_receive,
            createPendingIntent(receiveBtnClick = true)
        )
        if (forgroundBannerList.isNotEmpty() && forgroundBannerList.size >= 4) {
            var redirectUrl: String? = parseExtraConfig(forgroundBannerList[0].redirectUrl).redirectUrl
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner1,
                createPendingIntent(0, redirectUrl ?: "")
            )
            redirectUrl = parseExtraConfig(forgroundBannerList[1].redirectUrl).redirectUrl
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner2,
                createPendingIntent(1, redirectUrl ?: "")
            )
            redirectUrl = parseExtraConfig(forgroundBannerList[2].redirectUrl).redirectUrl
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner3,
                createPendingIntent(2, redirectUrl ?: "")
            )
            redirectUrl = parseExtraConfig(forgroundBannerList[3].redirectUrl).redirectUrl
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner4,
                createPendingIntent(3, redirectUrl ?: "")
            )
        }
        return remoteViews
    }


    fun buildNotification(remoteViews: RemoteViews): Notification {
        val manager = getSystemService(
            StringDecoder.decode(
                "",
                ""
            )
        ) as NotificationManager
        val mChannel: NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            mChannel.description = channelId
            manager.createNotificationChannel(mChannel)
        }
        val builder = NotificationCompat.Builder(this)
        builder.setSmallIcon(R.mipmap.ic_launcher)

        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // 设置通知类别，这对于通知停靠在Android孤立窗口时将其过滤到列表中非常有用。该字段决定如何排序，
        // 甚至是否在某些情况下优先于可用通知
        builder.setCategory(
            StringDecoder.decode(
                "",
                ""
            )
        )

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setDefaults(Notification.DEFAULT_VIBRATE)
        builder.setCategory(
            StringDecoder.decode(
                "",
                ""
            )
        )
        builder.setContent(remoteViews)
        builder.setAutoCancel(false)//点击通知后不自动消失
        builder.setOngoing(true)//设置常驻
        builder.setCustomBigContentView(remoteViews)
        builder.setChannelId(channelId)
        return builder.build()
    }


    /**
     * 构建PendingIntent
     */
    fun createPendingIntent(
        imgIndex: Int = -1,
        targetId: String = "",
        receiveBtnClick: Boolean = false
    ): PendingIntent {
        val clickInent = Intent(this, MainActivity::class.java)
        clickInent.action = StringDecoder.decode(
            "",
            ""
        )
        clickInent.putExtra(
            StringDecoder.decode(
                "",
                ""
            ), targetId
        )
        clickInent.putExtra(
            StringDecoder.decode(
                "",
                ""
            ), receiveBtnClick
        )
        clickInent.putExtra(
            StringDecoder.decode(
                "",
                ""
            ), imgIndex
        )
        val code = requestCode++
        PushAutoTrackHelper.hookIntentGetActivity(
            this,
            code,
            clickInent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val pendingIntent = PendingIntent.getActivity(
            this,
            code,
            clickInent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            this,
            code,
            clickInent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

    fun loadBannerImages(
        notification: Notification,
        remoteViews: RemoteViews
    ) {
        val forgroundBannerList = BannerConfigRepository.getForegroundBannerList()
        if (forgroundBannerList.isNotEmpty() && forgroundBannerList.size >= 4) {
            BannerConfigRepository.loadBannerImage(
                this,
                notification,
                R.id.iv_banner1,
                remoteViews,
                forgroundBannerList[0].backPicUrl,
                R.mipmap.ic_appwidget_default_banner4,
                102
            )
            BannerConfigRepository.loadBannerImage(
                this,
                notification,
                R.id.iv_banner2,
                remoteViews,
                forgroundBannerList[1].backPicUrl,
                R.mipmap.ic_appwidget_default_banner4,
                102
            )
            BannerConfigRepository.loadBannerImage(
                this,
                notification,
                R.id.iv_banner3,
                remoteViews,
                forgroundBannerList[2].backPicUrl,
                R.mipmap.ic_appwidget_default_banner4,
                102
            )
            BannerConfigRepository.loadBannerImage(
                this,
                notification,
                R.id.iv_banner4,
                remoteViews,
                forgroundBannerList[3].backPicUrl,
                R.mipmap.ic_appwidget_default_banner4,
                102
            )
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        AdLogger.debug(
            channelId,
            StringDecoder.decode(
                "",
                ""
            )
        )
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        AdLogger.info(
            channelId,
            StringDecoder.decode(
                "",
                ""
            )
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        AdLogger.debug(
            channelId, StringDecoder.decode(
                "",
                ""
            )
        )
        return super.onStartCommand(intent, flags, startId)
    }

    class ExtraConfigTypeToken : TypeToken<ForegroundServiceExtraConfig>()

    fun parseExtraConfig(redirectUrl: String): ForegroundServiceExtraConfig {
        return try {
            val beanJsonObject = JsonParser.parseString(redirectUrl).asJsonObject
            val newsBeanClassType = ExtraConfigTypeToken().type
            Gson().fromJson(beanJsonObject, newsBeanClassType)
        } catch (e: Exception) {
            ForegroundServiceExtraConfig("")
        }
    }

}
