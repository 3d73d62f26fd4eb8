package com.quaronia.finevideo.module.main.template.adapter

import android.app.Activity
import android.content.Context
import android.util.LongSparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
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

class PhotoShowListAdapter(data: MutableList<VideoItem>, val categoryName: String) :
    BaseMultiItemQuickAdapter<VideoItem, BaseViewHolder>(data), LoadMoreModule {

    companion object {
        const val TYPE_AD = 2
        const val TYPE_COVER = 3
        const val TYPE_PHOTO = 45

        private fun createAdView(
            type: Int,
            context: Context,
            container: ViewGroup,
            viewParams: AdViewParams
        ): AdViewHolder? {
            return when (type) {
                51 -> {
                    AdPhotoViewHolder(context, container)
                }
                else -> null
            }
        }
    }

    private val adCache = LongSparseArray<AdLoader>()

    init {
        addItemType(1, R.layout.item_photo_show_list)
        addItemType(TYPE_COVER, R.layout.item_photo_show_list)
        addItemType(TYPE_PHOTO, R.layout.item_photo_show_list)
        addItemType(TYPE_AD, R.layout.item_template_list_ad) //广告位
    }


    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        when (item.itemType) {

            TYPE_AD -> {
                // 广告位
                val activity = helper.itemView.context as Activity
                val container = helper.getView<FrameLayout>(com.daltelix.axxx.R.id.fl_ad)
                if (adCache.indexOfKey(helper.layoutPosition.toLong()) < 0 || adCache.get(helper.layoutPosition.toLong()) == null) {
                    loadAd(activity, helper, item, container)
                }
            }

            TYPE_COVER, TYPE_PHOTO -> {
                val image: ImageView = helper.getView(R.id.iv_cover)
                ImageLoader.load(
                    helper.itemView.context, 0, item.coverUrl, item.coverGifUrl, image
                )
                helper.setText(com.quaronia.base.R.id.tv_title, item.name)
                helper.setVisible(
                    R.id.iv_tag_vip, item.templateLockType == 2 || item.templateLockType == 4
                )
                Analytics.trackEffectEvent(StringDecoder.decode("", ""),
                    VideoEffectTrackInfo(
                        lockType = item.templateLockType,
                        templateType = StringDecoder.decode(
                            "", ""
                        ),
                        templateCategory = categoryName,
                        templateName = item.name ?: "",
                        template = "${categoryName}-${item.name}",
                        templateId = item.id ?: ""
                    ))
            }
        }
    }

    private fun loadAd(
        activity: Activity, holder: BaseViewHolder, item: VideoItem, container: FrameLayout
    ) {

        val adguid = item.redirectUrl ?: ""

        val params = AdRequest()
        params.setAdViewFactory { type, context, group, viewParams ->
            createAdView(type, context, group, viewParams)
        }
        params.setContainer(container)

        val adKey = holder.layoutPosition.toLong()
        val loader = AdLoader(activity, AdProductConfig(adguid), params, object : AdListener() {

            override fun onAdLoaded() {
                Logger.d(null, StringDecoder.decode("", ""))
                adCache.get(adKey)?.also {
                    container.removeAllViews()
                    it.show(activity)
                }
            }

            override fun onAdError(error: AdError?) {
                trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ), adguid,
                    StringDecoder.decode("", "") + error?.code +
                            StringDecoder.decode("", "") + error?.message
                )
            }

            override fun onAdFailed(errorData: String?) {
                Logger.d(null, 
                     StringDecoder.decode("", "") + errorData +
                            StringDecoder.decode("", "") + adguid
                )
                trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ), adguid, errorData
                )
                val adapterPosition = holder.layoutPosition
                if (adapterPosition >= 0 && adapterPosition < itemCount) {
                    remove(adapterPosition)
                }
            }

            override fun onAdClosed() {
                // 关闭广告后删除
                // 判断下标区间
                val adapterPosition = holder.layoutPosition
                if (adapterPosition >= 0 && adapterPosition < itemCount) {
                    remove(adapterPosition)
                    adCache.clear()
                }
            }
        })

        adCache.put(adKey, loader)

        loader.prepare()
        loader.load()

        trackEvent(StringDecoder.decode("", ""), adguid)
    }

    private fun trackEvent(event: String, productId: String, extraInfo: String? = null) {
        ReportManager.trackAdEvent(
            event, Analytics.trackInfo?.templateType, Analytics.trackInfo?.template,
            AdProductIdConst.SELECT_MATERIAL_FLOW_AD, extraInfo
        )
    }
}
