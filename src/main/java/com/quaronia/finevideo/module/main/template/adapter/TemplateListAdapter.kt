package com.quaronia.finevideo.module.main.template.adapter

import android.app.Activity
import android.content.Context
import android.util.LongSparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdProductConfig
import unnamed.AdRequest
import unnamed.Analytics
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.AdViewHolder
import unnamed.AdPhotoViewHolder
import unnamed.AdViewParams

class TemplateListAdapter(data: List<AIEffectClassifyInfoItem>) : BaseMultiItemQuickAdapter<AIEffectClassifyInfoItem, BaseViewHolder>(data.toMutableList()) {
    var reportedPositions = LongSparseArray<Boolean>()
    private var adLoaders = LongSparseArray<AdLoader>()

    init {
        addItemType(TYPE_TEMPLATE,R.layout.item_template_list)
        addItemType(TYPE_TEMPLATE_ALT,R.layout.item_template_list)
        addItemType(TYPE_AD,R.layout.item_template_list_ad)
        addItemType(TYPE_EXAMPLE,R.layout.item_template_list_example)
    }

    override fun convert(holder: BaseViewHolder, item: AIEffectClassifyInfoItem) {
        when (item.itemType) {
            TYPE_TEMPLATE ,
            TYPE_TEMPLATE_ALT ,
            TYPE_EXAMPLE -> {
                val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
                val thumbImageUrl = item.bgUrlSmall
                ImageLoader.load(holder.itemView.context, 0, thumbImageUrl, thumbImageUrl, iv_cover)
                holder.setText(com.quaronia.base.R.id.tv_title, item.name)
                holder.setVisible(R.id.iv_tag_vip, item.lockType == 2 || item.lockType == 4)
                //判断如果这个holder已经上报过了就不再上报
                if (reportedPositions.indexOfKey(holder.layoutPosition.toLong()) < 0) {
                    Analytics.trackEffectEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.fromClassifyItem(item))
                    reportedPositions.put(holder.layoutPosition.toLong(),true)
                }
            }
            TYPE_AD -> {
                val activity = holder.itemView.context as Activity
                val fl_ad = holder.getView<FrameLayout>(com.daltelix.axxx.R.id.fl_ad)
                if (adLoaders.indexOfKey(holder.layoutPosition.toLong()) < 0 || adLoaders[holder.layoutPosition.toLong()] == null){
                    loadAd(activity, holder, item, fl_ad)
                }
            }
        }
    }

    class TemplateAdListener(private val redirectUrl: String, private val adapter: TemplateListAdapter, private val holder: BaseViewHolder, private val layout: FrameLayout, val activity: Activity) : AdListener() {
        override fun onAdLoaded() {
            Logger.d(null, StringDecoder.decode("", ""))
            adapter.adLoaders[holder.layoutPosition.toLong()]?.let { loader ->
                layout.removeAllViews()
                loader.showIn(activity)
            }
        }

        override fun onAdError(error: AdError?) {
            adapter.reportAdEvent(StringDecoder.decode("", ""), redirectUrl, StringDecoder.decode("", "") + error?.code + StringDecoder.decode("", "") + error?.message)
        }

        override fun onAdFailed(errorMessage: String?) {
            Logger.d(null, StringDecoder.decode("", "") + errorMessage + StringDecoder.decode("", "") + redirectUrl)
            adapter.reportAdEvent(StringDecoder.decode("", ""), redirectUrl, errorMessage)
            when(holder.layoutPosition){
                in 0 until adapter.itemCount -> {
                    adapter.remove(holder.layoutPosition)
                }
            }
        }

        override fun onAdClosed() {
            when(holder.layoutPosition){
                in 0 until adapter.itemCount -> {
                    adapter.remove(holder.layoutPosition)
                    adapter.adLoaders.clear()
                }
            }
        }

    }

    fun loadAd(activity: Activity, holder: BaseViewHolder, item: AIEffectClassifyInfoItem, layout: FrameLayout) {
        val redirectUrl = item.redirectUrl ?: ""
        AdLoader(
            activity,
            AdProductConfig(redirectUrl),
            AdRequest().also {
                it.setAdViewFactory { type, context, parent, layoutInfo ->
                    createAdView(type, context, parent, layoutInfo)
                }
                it.setContainer(layout)
            },
            TemplateAdListener(redirectUrl, this, holder, layout, activity)
        ).also { adLoader ->
            adLoaders.put(holder.layoutPosition.toLong(), adLoader)
            adLoader.load()
            adLoader.prepare()
            reportAdEvent(StringDecoder.decode("", ""), redirectUrl)
        }
    }

    private fun createAdView(type: Int, context: Context, parent: ViewGroup, layoutInfo: AdViewParams): AdViewHolder? {
        return when (type) {
            51 -> {
                AdPhotoViewHolder(context, parent)
            }
            else -> {
                null
            }
        }
    }

    companion object {
        const val TYPE_TEMPLATE = 0
        const val TYPE_TEMPLATE_ALT = 45
        const val TYPE_AD = 2
        const val TYPE_EXAMPLE = 46
    }

    private fun reportAdEvent(eventName: String,redirectUrl: String,extra: String? = null){
        ReportManager.trackAdEvent(
            eventName,
            Analytics.currentTrackInfo()?.templateType,
            Analytics.currentTrackInfo()?.template,
            AdProductIdConst.SELECT_MATERIAL_FLOW_AD,
            extra
        )

    }
}
