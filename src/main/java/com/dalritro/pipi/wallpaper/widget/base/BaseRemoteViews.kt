package com.dalritro.pipi.wallpaper.widget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import java.util.Objects

import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

import unnamed.ActionCallback
import unnamed.StringDecoder

abstract class BaseRemoteViews(var context: Context, var widgetBean: WidgetBean) {

    /**
     * Whether the widget refreshes automatically; false by default.
     */
    open fun isAutoRefreshEnabled(): Boolean = false

    abstract fun getUpdateMode(): Int

    abstract fun getRequestCode(): Int

    abstract fun getLayoutId(): Int

    /**
     * 绑定文字
     */
    fun bindText(text: String?, viewId: Int, multiplier: Int = 1) {

    }

    /**
     * 绑定点击事件
     */
    fun bindClickAction(text: String?, viewId: Int, multiplier: Int = 1, clickCallback: ActionCallback<Unit?>) {

    }

    /**
     * 创建点击跳转的 PendingIntent
     */
    fun createPendingIntent(appWidgetId: Int, requestCode: Int): PendingIntent {
        val intent = Intent(context, MyLauncherActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
        intent.putExtra(StringDecoder.decode(""), appWidgetId)
        intent.putExtra(StringDecoder.decode(""), requestCode)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(context, Objects.hash(widgetBean.appWidgetId + 1000, appWidgetId, requestCode), intent, flags)
    }

    /**
     * 将 View 渲染到位图
     */
    fun captureViewBitmap(view: View, width: Int, height: Int): Bitmap {
        // 测量视图
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // 创建位图并绘制
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 检查位图大小是否在可接受的范围内，并在日志中记录大小
     *
     * 上限为 屏幕宽度 * 屏幕高度 * 4 * 1.5，再除以倍数
     */
    private fun isBitmapWithinBudget(bitmap: Bitmap, budgetMultiplier: Int): Boolean {
        val widgetMaxSize = (ScreenUtils.getScreenWidth() * ScreenUtils.getScreenHeight() * 4 * 1.5)
        val widgetSize = bitmap.allocationByteCount
        val withinBudget = widgetSize < widgetMaxSize / budgetMultiplier
        Tag.log(StringDecoder.decode("")
                + widgetMaxSize
                + StringDecoder.decode("")
                + widgetSize
                + StringDecoder.decode("")
                + widgetMaxSize / budgetMultiplier
                + StringDecoder.decode("")
                + withinBudget
        )
        return withinBudget
    }

    /**
     * 安全设置文本颜色
     */
    fun setTextColorSafely(viewId: Int, colorString: String?) {
        try {
            if (!TextUtils.isEmpty(colorString)) {
                getRemoteViews().setTextColor(viewId, Color.parseColor(colorString))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 根据布局获取实例化的 RemoteViews
     */
    abstract fun createRemoteViews(): RemoteViews

    private val _remoteViews by lazy { createRemoteViews() }

    /**
     * 更新挂件
     */
    fun updateWidget() {
        applyData()
    }

    /**
     * push RemoteViews
     */
    fun pushRemoteViews() {
        Tag.log(StringDecoder.decode("") + widgetBean.appWidgetId)
        AppWidgetManager.getInstance(context).updateAppWidget(widgetBean.appWidgetId, getRemoteViews())
    }

    /**
     * 获取 RemoteViews
     */
    fun getRemoteViews(): RemoteViews {
        return _remoteViews
    }

    /**
     * 刷新一次挂件
     */
    fun refresh() {
        bindViews()
        applyData()
    }

    /**
     * 绑定视图
     */
    abstract fun bindViews()

    /**
     * 应用数据
     */
    abstract fun applyData()

    companion object {
        /**
         * 动态文字默认倍率
         */
        var defaultMultiplier = 1

        /**
         * 分钟换算率
         */
        var secondsPerMinute = 60

        /**
         * 小时换算率
         */
        var secondsPerHour = 3600

        /**
         * 天数换算率
         */
        var secondsPerDay = 86400
    }

}
