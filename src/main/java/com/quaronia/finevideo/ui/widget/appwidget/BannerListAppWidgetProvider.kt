/*
 * Renders a home-screen widget that shows four banner images and opens the app when tapped. Update
 * broadcasts reach onReceive or onUpdate. Both skip the work within 3 seconds of the last build,
 * then call buildRemoteViews for each widget id and push the result through AppWidgetManager.
 * buildRemoteViews reads four image URLs from SharedPrefs and passes each to loadBannerImage,
 * which either starts an asynchronous Glide load into the widget or sets a bundled fallback image;
 * it then attaches one launch PendingIntent. lastUpdateTime is written by buildRemoteViews and
 * read by both update paths, and it is the only state they share.
 */
package com.quaronia.finevideo.ui.widget.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.splash.SplashActivity
import com.bumptech.glide.request.target.AppWidgetTarget
import unnamed.DensityUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import unnamed.SensorsAnalyticsHelper
import unnamed.SharedPrefs
import unnamed.StringUtils

class BannerListAppWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Same string as AppWidgetManager.ACTION_APPWIDGET_UPDATE, so system update broadcasts and
         * the custom UPDATE_ACTION share one branch in onReceive.
         */
        const val APPWIDGET_UPDATE_ACTION = "android.appwidget.action.APPWIDGET_UPDATE"
        const val EXTRA_APP_WIDGET_ID = "appWidgetId"
        const val UPDATE_ACTION = "com.quaronia.finevideo.UPDATE"
    }

    /**
     * Every widget uses request code 0 and an intent for the same activity, so all of them share
     * one PendingIntent. On Android 12 and later FLAG_UPDATE_CURRENT refreshes its extras, while
     * older versions create it immutable.
     */
    private fun createPendingIntent(context: Context, intent: Intent): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * 上次更新小组件的时间戳
     */
    private var lastUpdateTime: Long = 0

    /**
     * 构建并返回小组件的RemoteViews实例，并记录更新时间
     */
    private fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
        // Stamped before any image load starts, so the 3-second check in onReceive and onUpdate
        // counts from when the views were built, not from when Glide finishes.
        lastUpdateTime = System.currentTimeMillis()
        val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_banner_list)
        val imageUrl1 = SharedPrefs.getString("bannerListAppWidget1")
        val imageUrl2 = SharedPrefs.getString("bannerListAppWidget2")
        val imageUrl3 = SharedPrefs.getString("bannerListAppWidget3")
        val imageUrl4 = SharedPrefs.getString("bannerListAppWidget4")
        // Each slot pairs a SharedPrefs key with its own fallback mipmap. Slots that have a URL
        // get no image in the RemoteViews returned here; their bitmaps arrive later through
        // AppWidgetTarget.
        loadBannerImage(
            context,
            R.id.iv_banner1,
            remoteViews,
            appWidgetId,
            imageUrl1,
            R.mipmap.ic_appwidget_default_banner1
        )
        loadBannerImage(
            context,
            R.id.iv_banner2,
            remoteViews,
            appWidgetId,
            imageUrl2,
            R.mipmap.ic_appwidget_default_banner2
        )
        loadBannerImage(
            context,
            R.id.iv_banner3,
            remoteViews,
            appWidgetId,
            imageUrl3,
            R.mipmap.ic_appwidget_default_banner3
        )
        loadBannerImage(
            context,
            R.id.iv_banner4,
            remoteViews,
            appWidgetId,
            imageUrl4,
            R.mipmap.ic_appwidget_default_banner4
        )

        val launchApp = Intent(
            context,
            SplashActivity::class.java
        ).apply {
            // NEW_TASK is set because the activity is started from the widget host rather than
            // from an activity of this app.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Marks the launch as coming from the widget for SplashActivity.
            putExtra("fromAppWidget", true)
        }
        val pendingIntent = createPendingIntent(context, launchApp)
        // The click is set on the whole list container, so tapping any banner opens the same
        // screen.
        remoteViews.setOnClickPendingIntent(R.id.ll_banner_list, pendingIntent)
        return remoteViews
    }

    /**
     * 使用Glide加载单个横幅图片
     */
    private fun loadBannerImage(
        context: Context,
        viewId: Int,
        remoteViews: RemoteViews,
        appWidgetId: Int,
        imageUrl: String,
        defaultResource: Int
    ) {
        try {
            if (StringUtils.isNotEmpty(imageUrl)) {
                // AppWidgetTarget pushes the finished bitmap into this RemoteViews for appWidgetId
                // through AppWidgetManager itself, after buildRemoteViews has already returned.
                val target = AppWidgetTarget(
                    context,
                    viewId,
                    remoteViews,
                    appWidgetId
                )
                // The bitmap is scaled to 68 by 108 dp and its corners are rounded with a 12 dp
                // radius, all converted to pixels for the current context.
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(imageUrl))
                    .override(
                        DensityUtils.dp2px(68, context),
                        DensityUtils.dp2px(108, context)
                    )
                    .transform(RoundedCornersTransform(DensityUtils.dp2px(12, context)))
                    .into(target)
            } else {
                // An empty URL shows the bundled default for this slot without starting any
                // request.
                remoteViews.setImageViewResource(viewId, defaultResource)
            }
        } catch (e: Exception) {
            // Only exceptions thrown while setting up the request land here; a download that fails
            // later is reported to the Glide target, not to this catch.
            remoteViews.setImageViewResource(viewId, defaultResource)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The flag is persisted and never cleared here, so the event is sent once even if all
        // widgets are removed and added again.
        if (!SharedPrefs.getBoolean("addAppWidgetSuccessSensor", false)) {
            SensorsAnalyticsHelper.trackEvent("添加小组件成功")
            SharedPrefs.putBoolean("addAppWidgetSuccessSensor", true)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // For the system update action, super.onReceive can dispatch to onUpdate. When onUpdate
        // rebuilds, it stamps lastUpdateTime, so the check below then returns for the same
        // broadcast.
        super.onReceive(context, intent)
        when (intent.action) {
            UPDATE_ACTION, APPWIDGET_UPDATE_ACTION -> {
                // 防抖：3秒内不重复更新
                if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime < 3000) {
                    // Example: with the last build at 10 000 ms and now at 12 500 ms, the
                    // difference is 2 500, which is below 3 000, so nothing is redrawn. At 13 000
                    // ms the difference is not below 3 000 and the update runs. While
                    // lastUpdateTime is still 0, this check never returns.
                    return
                }
                val appWidgetId = intent.getIntExtra(
                    EXTRA_APP_WIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Without a specific id, every placed instance of this provider is rebuilt. When
                // none is placed, the id array is empty and the loop does nothing.
                if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    val ids = appWidgetManager.getAppWidgetIds(
                        ComponentName(
                            context.packageName,
                            BannerListAppWidgetProvider::class.java.name
                        )
                    )
                    for (id in ids) {
                        appWidgetManager.updateAppWidget(id, buildRemoteViews(context, id))
                    }
                } else {
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        buildRemoteViews(context, appWidgetId)
                    )
                }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // 防抖：3秒内不重复更新
        if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime < 3000) {
            return
        }
        // A null id array or a null manager leaves the widgets untouched.
        if (appWidgetIds != null) {
            for (appWidgetId in appWidgetIds) {
                appWidgetManager?.updateAppWidget(
                    appWidgetId,
                    buildRemoteViews(context, appWidgetId)
                )
            }
        }
    }
}
