package com.dalritro.pipi.wallpaper.widget.elments.quick_entry

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import com.blankj.utilcode.util.ConvertUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

import unnamed.ExtraKeys
import unnamed.ImageLoader4
import unnamed.ImageTarget
import unnamed.IntentHelper
import unnamed.MaterialWidgetLoader
import unnamed.StringDecoder
import unnamed.Transition

/**
 *  desc   : 快捷入口
 */
class QuickEntryRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    private var material: MaterialWidgetBean? = null
    private var pendingLoads = 2

    object IntentValues{
        var firstValue = 1
        var secondValue = 2
        var thirdValue = 3
        var fourthValue = 4
        //素材切换
        var fifthValue = 5
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_quick_entry_widget)
    }

    override fun applyData() {
    }

    override fun bindViews() {
        MaterialWidgetLoader.loadMaterialData(false) { data ->
            material = data
            Tag.log(StringDecoder.decode(""))
            getRemoteViews().setTextViewText(R.id.tvCategory, "#${data.categoryName}#")

            //整体点击
            getRemoteViews().setOnClickPendingIntent(
                R.id.llRoot, PendingIntent.getActivity(
                    context,
                    widgetBean.appWidgetId + 1005,
                    Intent(context, LaunchDispatchAct::class.java).also {
                        it.putExtra(StringDecoder.decode(""), ExtraKeys.Values.firstValue)
                        it.putExtra(StringDecoder.decode(""), material?.categoryCode?:"")
                        it.putExtra(StringDecoder.decode(""), material?.categoryName?:"")
                        it.putExtra(StringDecoder.decode(""), IntentValues.firstValue)
                        IntentHelper.prepare(it)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            //切换
            getRemoteViews().setOnClickPendingIntent(
                R.id.tvChange, PendingIntent.getBroadcast(
                    context,
                    widgetBean.appWidgetId + 1003,
                    Intent(StringDecoder.decode("")).also {
                        it.setPackage(context.packageName)
                        it.putExtra(StringDecoder.decode(""), material?.categoryName?:"")
                        it.putExtra(StringDecoder.decode(""), 1003)
                        it.putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
                        it.putExtra(StringDecoder.decode(""), IntentValues.fifthValue)
                        IntentHelper.prepare(it)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            //壁纸选择器
            getRemoteViews().setOnClickPendingIntent(
                R.id.rvChooseWallpaper, PendingIntent.getActivity(
                    context,
                    widgetBean.appWidgetId + 1004,
                    Intent(context, LaunchDispatchAct::class.java).also {
                        it.putExtra(StringDecoder.decode(""), ExtraKeys.Values.firstValue)
                        it.putExtra(StringDecoder.decode(""), material?.categoryCode?:"")
                        it.putExtra(StringDecoder.decode(""), material?.categoryName?:"")
                        it.putExtra(StringDecoder.decode(""), IntentValues.thirdValue)
                        IntentHelper.prepare(it)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            //我的主题
            getRemoteViews().setOnClickPendingIntent(
                R.id.tvMyProduct, PendingIntent.getActivity(
                    context,
                    widgetBean.appWidgetId + 1000,
                    Intent(context, LaunchDispatchAct::class.java).also {
                        it.putExtra(StringDecoder.decode(""), ExtraKeys.Values.secondValue)
                        it.putExtra(StringDecoder.decode(""), material?.categoryName?:"")
                        it.putExtra(StringDecoder.decode(""), IntentValues.fourthValue)
                        IntentHelper.prepare(it)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            //预览1
            getRemoteViews().setOnClickPendingIntent(
                R.id.imgPreView1, PendingIntent.getActivity(
                    context,
                    widgetBean.appWidgetId + 1001,
                    Intent(context, LaunchDispatchAct::class.java).also {
                        it.putExtra(StringDecoder.decode(""), ExtraKeys.Values.thirdValue)
                        it.putExtra(
                            EffectsDetailAct.materialKeys.materialId,
                            (try { material?.materialList?.get(0) }
                            catch (e: Exception) { null })?.materialId?:""
                        )
                        it.putExtra(StringDecoder.decode(""), material?.categoryCode?:"")
                        it.putExtra(StringDecoder.decode(""), material?.categoryName?:"")
                        it.putExtra(StringDecoder.decode(""), IntentValues.secondValue)
                        IntentHelper.prepare(it)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            //预览2
            getRemoteViews().setOnClickPendingIntent(
                R.id.imgPreView2, PendingIntent.getActivity(
                    context,
                    widgetBean.appWidgetId + 1002,
                    Intent(context, LaunchDispatchAct::class.java).also {
                        it.putExtra(StringDecoder.decode(""), ExtraKeys.Values.thirdValue)
                        it.putExtra(
                            EffectsDetailAct.materialKeys.materialId,
                            (try { material?.materialList?.get(1) }
                            catch (e: Exception) { null })?.materialId?:""
                        )
                        it.putExtra(StringDecoder.decode(""), material?.categoryCode?:"")
                        it.putExtra(StringDecoder.decode(""), material?.categoryName?:"")
                        it.putExtra(StringDecoder.decode(""), IntentValues.secondValue)
                        IntentHelper.prepare(it)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            //搞定当前数据后执行布局
            execLayout(data) {
                val des = ConvertUtils.view2Bitmap(it)
                getRemoteViews().setImageViewBitmap(R.id.imgDes, des)
                pushRemoteViews()
            }
        }
    }

    private fun execLayout(material: MaterialWidgetBean, call: (rootView: View) -> Unit) {
        try {
            val list = material.materialList ?: return
            pendingLoads = if (list.size > 2) 2 else list.size

            val rootView = LayoutInflater.from(context).inflate(R.layout.layout_rv_quick_entry_widget_des, null)
            if (pendingLoads == 0) {
                call.invoke(rootView)
                return
            }
            //预览1
            ImageLoader4
                .with(context)
                .asBitmap()
                .load(list[0].thumbUrl)
                .into(object : ImageTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        onImageLoaded { call.invoke(rootView) }
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        rootView.findViewById<ImageView>(R.id.imgPreView1).setImageBitmap(resource)
                        onImageLoaded { call.invoke(rootView) }
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onImageLoaded { call.invoke(rootView) }
                    }
                })

            //预览2
            ImageLoader4
                .with(context)
                .asBitmap()
                .load(list[1].thumbUrl)
                .into(object : ImageTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        onImageLoaded { call.invoke(rootView) }
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        rootView.findViewById<ImageView>(R.id.imgPreView2).setImageBitmap(resource)
                        onImageLoaded { call.invoke(rootView) }
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onImageLoaded { call.invoke(rootView) }
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //所有图片处理完后才回调
    private fun onImageLoaded(callback: () -> Unit) {
        pendingLoads--
        if (pendingLoads == 0) {
            callback.invoke()
        }
    }

    override fun getUpdateMode(): Int {
        return 4
    }

    override fun getRequestCode(): Int {
        return 2
    }

    override fun isAutoRefreshEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return BaseRemoteViews.secondsPerHour / 2
    }
}
