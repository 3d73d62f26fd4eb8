package com.dalritro.pipi.wallpaper.push

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.GsonUtils
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.ActionCallback
import unnamed.AppContextProvider2
import unnamed.EventTracker4
import unnamed.MainNavigator
import unnamed.StringDecoder

object PushNotificationCustomManager {
    private val CHANNEL_ID = StringDecoder.decode("")
    @JvmField
    val EXTRA_FROM_PUSH = StringDecoder.decode("")
    private var requestCode: Int = 1

    fun isFromPush(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_FROM_PUSH, false)
    }

    /**
     * 自定义推送显示样式
     */
    @SuppressLint("RemoteViewLayout")
    fun showCustomNotification(context: Context, messageJson: String) {
        val bean = GsonUtils.fromJson(messageJson, NotificationCustomBean::class.java)
        val remoteViews = RemoteViews(context.packageName, R.layout.custom_push_layout_1).apply {
            this.setTextViewText(R.id.copywritingContent, bean.copywritingContent)
        }
        applyBackground(bean, remoteViews) {
            if (bean.imageArrList.size > 1) {
            } else {
            }
        }
    }

    private fun applyBackground(bean: NotificationCustomBean, views: RemoteViews, bu: ActionCallback<Unit>) {
        if (!TextUtils.isEmpty(bean.backgroundColor)) {
            views.setInt(
                R.id.pusRooView,
                StringDecoder.decode(""),
                android.graphics.Color.parseColor(bean.backgroundColor)
            )
            bu.invoke()
            return
        }
        if (!TextUtils.isEmpty(bean.backgroundImage)) {
        }
    }


    fun handleNotificationIntent(activity: Activity, intent: Intent) {
        val messageJson = intent.getStringExtra(StringDecoder.decode(""))
        var bean: NotificationCustomBean? = null
        try {
            bean = GsonUtils.fromJson(messageJson, NotificationCustomBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var targetPage = bean?.getTargetPageTag() ?: PageTag("")
        when (targetPage) {
            PageTag("") -> {
                if (MainActivity.isStarted) {
                    MainNavigator.navigateHome()
                }
            }
            else -> {

            }
        }
    }

    private fun bindContentIntent(builder: NotificationCompat.Builder, messageJson: String?) {
        val intent = Intent()
        intent.putExtra(EXTRA_FROM_PUSH, true)
        intent.putExtra(StringDecoder.decode(""), messageJson)
        val wcContext = AppContextProvider2
        intent.setClass(wcContext.context(), MyLauncherActivity::class.java)
        if (requestCode > 10000) {
            requestCode = 1
        }
        requestCode++
        val pdIntent = PendingIntent.getActivity(
            wcContext.context(),
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pdIntent)
    }

    private fun showNotification(views: RemoteViews, messageJson: String) {
        val wcContext = AppContextProvider2
        val manager =
            wcContext.applicationContext().getSystemService(StringDecoder.decode("")) as NotificationManager
        val builder = NotificationCompat.Builder(wcContext.applicationContext())
        builder.setSmallIcon(R.mipmap.icon)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setCategory(StringDecoder.decode(""))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        //震动提醒
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        builder.setCategory(StringDecoder.decode(""))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                StringDecoder.decode(""),
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
            builder.setChannelId(CHANNEL_ID)
        }
        builder.setContent(views)
        builder.setCustomBigContentView(views)
        bindContentIntent(builder, messageJson)
        manager.notify(101, builder.build())
        EventTracker4.report(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source = StringDecoder.decode("")
            )
        )
    }
}
