package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import java.util.Collections
import java.util.HashMap
import unnamed.EventTracker4 as EventTracker
import unnamed.RemoteViewsFactory
import unnamed.StringDecoder
import unnamed.WidgetLauncher

object WidgetManager {
    @JvmField
    val TAG_WIDGET = StringDecoder.decode("")
    @JvmField
    val EXTRA_WIDGET = StringDecoder.decode("")
    @JvmField
    val ACTION_WIDGET = StringDecoder.decode("")
    @JvmField
    val WIDGET_LIST_KEY = StringDecoder.decode("")
    @JvmField
    val TYPE_WIDGET = StringDecoder.decode("")
    @JvmField
    val STYLE_WIDGET = StringDecoder.decode("")

    private val remoteViewsMap = Collections.synchronizedMap(HashMap<Int, BaseRemoteViews>())

    private var pendingBean: WidgetBean? = null

    fun init(context: Context) {
        initAndLaunchAllWidgetByLocal(context)
    }

    private fun initAndLaunchAllWidgetByLocal(context: Context) {
        if (remoteViewsMap.isEmpty()) {
            val json = SPUtils.getInstance().getString(WIDGET_LIST_KEY)
            Tag.logDefault(StringDecoder.decode("") + json)
            if (!TextUtils.isEmpty(json)) {
                GsonUtils.fromJson<List<WidgetBean>>(
                    json,
                    GsonUtils.getListType(WidgetBean::class.java)
                ).forEach {
                    Tag.logDefault(StringDecoder.decode("") + it)
                    remoteViewsMap[it.appWidgetId] = RemoteViewsFactory.create(context, it)
                }

            }
        }

        WidgetLauncher.launchAll(true) {
            remoteViewsMap.values.forEach {
                val widgetBean = it.widgetBean
                if (widgetBean.code == StringDecoder.decode("")) {
                    Tag.logDefault(StringDecoder.decode("") + widgetBean)
                    addWidget(context, widgetBean.appWidgetId, widgetBean)
                }
            }
        }
    }

    fun scheduleRefresh(timeTick: Int) {
        ThreadUtils.runOnUiThread {
            refreshWidgetsByTick(timeTick)
        }
    }

    private fun refreshWidgetsByTick(timeTick: Int) {
        remoteViewsMap.entries.forEach {
            val remoteViews = it.value
            if (remoteViews != null) {
                val refreshHour = remoteViews.getLayoutId()
                if (refreshHour != 0 && timeTick % refreshHour == 0) {
                    if (remoteViews.isAutoRefreshEnabled()) {
                        val widgetBean = remoteViews.widgetBean
                        addWidget(Utils.getApp(), widgetBean.appWidgetId,widgetBean)
                    } else {
                        remoteViews.updateWidget()
                    }
                }

            }

        }
    }


    fun addWidget(
        context: Context,
        appWidgetId: Int,
        widgetBean: WidgetBean
    ) {
        widgetBean.appWidgetId = appWidgetId
        val realRemoteViews = RemoteViewsFactory.create(
            context, widgetBean
        )
		
		//保存view
        remoteViewsMap[appWidgetId] = realRemoteViews

		//刷新view
        realRemoteViews.refresh()
		
		//widgetBean保存到本地
        saveWidgetToLocal(widgetBean)
    }

    private fun saveWidgetToLocal(widgetBean: WidgetBean) {
        if (widgetBean.appWidgetId == -1) {
            return
        }
        Tag.logDefault(StringDecoder.decode("") + widgetBean)

        val json = SPUtils.getInstance().getString(WIDGET_LIST_KEY)
        if (!TextUtils.isEmpty(json)) {
            val widgets =
                GsonUtils.fromJson<ArrayList<WidgetBean>>(json, GsonUtils.getListType(WidgetBean::class.java))
            var prev: WidgetBean? = null
            widgets.forEach {
                if (it.appWidgetId == widgetBean.appWidgetId) {
                    prev = it
                }
            }
            prev?.let { widgets.remove(it) }
            widgets.add(widgetBean)
            SPUtils.getInstance().put(WIDGET_LIST_KEY, GsonUtils.toJson(widgets))

        } else {
            val list = arrayListOf<WidgetBean>()
            list.add(widgetBean)
            SPUtils.getInstance().put(WIDGET_LIST_KEY, GsonUtils.toJson(list))
        }
    }

    fun bindWidget(context: Context, widgetBean: WidgetBean) {
        //检查缓存中是否已存在该widget
        if (remoteViewsMap.containsKey(widgetBean.appWidgetId)) {
            remoteViewsMap.get(widgetBean.appWidgetId)?.refresh()
            return
        }
        val pending = pendingBean
        var targetBean = widgetBean
        if (pending != null) {
            pending.appWidgetId = widgetBean.appWidgetId
            pendingBean = null
            targetBean = pending
        }
        val baseRemoteViews = RemoteViewsFactory.create(context, targetBean)
        baseRemoteViews.refresh()
        remoteViewsMap.put(targetBean.appWidgetId, baseRemoteViews)
        saveWidgetToLocal(targetBean)
    }

    fun removeWidget(context: Context?, appWidgetId: Int) {
        remoteViewsMap.remove(appWidgetId)
        val json = SPUtils.getInstance().getString(WIDGET_LIST_KEY)
        if (!TextUtils.isEmpty(json)) {
            val widgets = GsonUtils.fromJson<MutableList<WidgetBean>>(json, GsonUtils.getListType(WidgetBean::class.java))
            var prev: WidgetBean? = null
            widgets.forEach {
                if (it.appWidgetId == appWidgetId) {
                    prev = it
                }
            }
            widgets.remove(prev)
            SPUtils.getInstance().put(WIDGET_LIST_KEY, GsonUtils.toJson(widgets))
        }
        if (remoteViewsMap.isEmpty()) {

        }
    }

    fun requestPinWidget(context: Context, cls: Class<*>, requestCode: AddWidgetRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            val componentName = ComponentName(context, cls)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                EventTracker.report(
                    StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        eventLevel = StringDecoder.decode(""),
                        viewID = StringDecoder.decode(""),
                        viewContent = StringDecoder.decode(""),
                        )
                )
                val realRequestCode = requestCode.getCode()
                val intent = Intent()
                intent.setPackage(context.packageName)
                intent.action = AddWidgetReceiver.ACTION_ADD_WIDGET
                intent.putExtra(AddWidgetReceiver.EXTRA_REQUEST_CODE, requestCode.getCode())
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        realRequestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent)
            }
        }
    }
}
