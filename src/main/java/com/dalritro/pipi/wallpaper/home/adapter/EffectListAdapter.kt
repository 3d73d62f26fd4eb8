/*
 * Binds a mixed list of ExecTarget items made of normal material cards and two kinds of ad rows.
 * The init block registers a layout for each type, and the normal layout depends on the scene
 * given to the constructor. convert then dispatches on itemType. Material rows get a cover image
 * and a VIP badge. Ad rows start an ad load into the row's container, and the stored activity is
 * passed to that load.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimelor.base.ad.AdTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.AdManager2
import unnamed.AdStatistics
import unnamed.AdapterModuleProvider
import unnamed.ExecTarget
import unnamed.ImageLoader2

class EffectListAdapter(private val activity: Activity,scene:FunctionScene = FunctionScene.UNKNOWN): BaseMultiItemQuickAdapter<ExecTarget,BaseViewHolder>(null),
    AdapterModuleProvider {

    /**
     * Reassigning scene does not change the layouts, because initItemTypes runs only from init.
     */
    var scene = scene

    /**
     * 正常内容
     */
    private val ITEM_PUGC_NORMAL = 0
    /**
     * 广告
     */
    private val ITEM_PUGC_AD_A = 1

    private val ITEM_PUGC_AD_B = 2

    /**
     * Types must be registered before any holder is created, since the base adapter picks each
     * row's layout by its type.
     */
    init {
        initItemTypes()
    }

    /**
     * Only the normal type depends on scene; both ad types share one layout.
     */
    private fun initItemTypes() {
        when(scene){
            FunctionScene.PORTRAIT_DRIVER ->{
                addItemType(ITEM_PUGC_NORMAL, R.layout.item_home_tab_list_for_portrait_driver)
            }
            else ->{
                addItemType(ITEM_PUGC_NORMAL, R.layout.item_home_tab_list)
            }
        }
        addItemType(ITEM_PUGC_AD_A, R.layout.item_home_tab_list_type_ad)
        addItemType(ITEM_PUGC_AD_B, R.layout.item_home_tab_list_type_ad)
    }

    override fun convert(holder: BaseViewHolder, item: ExecTarget) {
        when(item.itemType){
            ITEM_PUGC_NORMAL ->{
                // Any item of the normal type must be a MaterialBean, or this cast throws
                // ClassCastException.
                item as MaterialBean
                // A null thumbnail URL is passed as an empty string, and the same placeholder is
                // given for both of the loader's drawable arguments.
                ImageLoader2.load(holder.getView(R.id.ivCover),item.thumbUrl?:"",R.mipmap.img_defalut_item_placeholder,R.mipmap.img_defalut_item_placeholder)
                // A vipStatus of 1 shows the badge and any other value hides it; both branches are
                // needed because holders are reused.
                holder.itemView
                    .findViewById<ImageView>(R.id.imgVipTag).visibility = if (item.vipStatus == 1) View.VISIBLE else View.GONE
            }
            ITEM_PUGC_AD_A ->{
                bindAdA(holder)
            }
            ITEM_PUGC_AD_B ->{
                bindAdB(holder)
            }
        }
    }

    /**
     * Clearing first removes any ad left from the row this recycled holder showed before. The load
     * is posted so it runs after the container is attached, and layoutPosition is read at that
     * time.
     */
    private fun bindAdB(holder: BaseViewHolder) {
        val adContainer = holder.itemView.findViewById<FrameLayout>(R.id.adContainer)
        adContainer.removeAllViews()
        adContainer.post {
            AdManager2.Builder(AdTag.AD_33003)
                .setPosition(holder.layoutPosition)
                .setAdContainer(AdStatistics.wrapContainer(adContainer))
                .build()
                .create().loadAd(activity)
        }
    }


    /**
     * Same steps as bindAdB, except that it uses the AD_33002 tag.
     */
    private fun bindAdA(holder: BaseViewHolder) {
        val adContainer = holder.itemView.findViewById<FrameLayout>(R.id.adContainer)
        adContainer.removeAllViews()
        adContainer.post {
            AdManager2.Builder(AdTag.AD_33002)
                .setPosition(holder.layoutPosition)
                .setAdContainer(AdStatistics.wrapContainer(adContainer))
                .build()
                .create().loadAd(activity)
        }
    }


}
