/*
 * Binds one AdInfo item of a ConvenientBanner carousel to its views, choosing by redirectType
 * between a native feed ad in a FrameLayout, a rounded banner image, or no change at all for type
 * 17. updateUI is the entry point and does nothing until initView has found all three views. It
 * keys every per-item record by the ad id parsed as a Long. adLoaders caches one AdLoader per key,
 * and shownFlags records which keys have already reported an exposure, so rebinding the same slide
 * does not report it again. clearAds destroys the cached loaders and empties that record, so the
 * next bind loads and tracks from scratch.
 */
package com.quaronia.finevideo.ui.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bigkoo.convenientbanner.holder.Holder
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.mvp.model.bean.AdInfo

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdProductConfig
import unnamed.AdRequest
import unnamed.AdTracker
import unnamed.CreationTracker
import unnamed.DensityUtil
import unnamed.FeatureFlags
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.NativeAdData

open class AdBannerHolderView(
    itemView: View,
    val pageTitle: String,
    val adSource: Int,
    val adType: Int
) : Holder<AdInfo>(itemView) {
    private var fl_ad: FrameLayout? = null
    var iv_banner: ImageView? = null
        private set
    private var iv_csj_ad_tag: ImageView? = null
    /**
     * One loader per ad key; an entry stays until onAdFailed removes it or clearAds runs, and
     * while it stays no new load starts for that key.
     */
    private val adLoaders = LongSparseArray<AdLoader>()
    private var nativeAds = LongSparseArray<NativeAdData<*>>()
    /**
     * Only the presence of a key matters here, tested with indexOfKey; the stored value is always
     * true.
     */
    var shownFlags = LongSparseArray<Boolean>()

    override fun initView(itemView: View) {
        iv_banner = itemView.findViewById<View>(R.id.iv_banner) as ImageView?
        fl_ad = itemView.findViewById<View>(com.daltelix.axxx.R.id.fl_ad) as FrameLayout?
        iv_csj_ad_tag = itemView.findViewById<View>(R.id.iv_csj_ad_tag) as ImageView?
    }

    /**
     * Destroys every cached loader before dropping them, then forgets all exposures so each ad
     * reports again on its next display.
     */
    fun clearAds() {
        val loaderCount = adLoaders.size()
        for (i in 0 until loaderCount) {
            adLoaders[adLoaders.keyAt(i)]?.destroy()
        }
        adLoaders.clear()
        shownFlags.clear()
    }

    /**
     * Loads the chosen picture into iv_banner and reports the exposure only the first time this
     * adKey is shown; when no picture URL is found it neither displays nor tracks anything.
     */
    open fun showCommonAdPic(
        context: Context,
        adInfo: AdInfo,
        adKey:Long,
        adId: String,
        position: Int,
        isFirst: Boolean = true
    ) {
        val picUrl = AdTracker.pickPicUrl(adInfo.picUrlList, adInfo.picUrl)
        if (!TextUtils.isEmpty(picUrl)) {
            Logger.log("*** 当前显示图片是：$picUrl")
            ImageLoader.display(
                context,
                picUrl,
                iv_banner!!,
                0,
                R.color.color_9e9e9e,
                DensityUtil.dp(6.0f),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )

            // A negative index means the key is absent. For example, at adapterPosition 2 the
            // first display reports position 3 and marks the key, and later rebinds of that slide
            // report nothing.
            if (shownFlags.indexOfKey(adKey) < 0) {
                CreationTracker.trackExpose(
                    pageTitle,
                    adInfo.adName,
                    adInfo.redirectType,
                    position + 1,
                    adInfo.redirectUrl,
                    adSource,
                    adId
                )
                shownFlags.put(adKey,true)
            }
        }

    }

    /**
     * Shares the banner's display settings: grey placeholder color and 6dp rounded corners on all
     * sides. It is open so subclasses can change how images are drawn.
     */
    open fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        ImageLoader.display(
            context,
            imageUrl,
            imageView,
            0,
            R.color.color_9e9e9e,
            DensityUtil.dp(6.0f),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
    }

    /**
     * Used by showNativeAd for the native ad's first cover URL; it is open so subclasses can draw
     * covers differently from banners.
     */
    open fun loadCoverImage(context: Context, imageUrl: String, imageView: ImageView) {
        ImageLoader.display(
            context,
            imageUrl,
            imageView,
            0,
            R.color.color_9e9e9e,
            DensityUtil.dp(6.0f),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
    }

    /**
     * 显示信息流广告视图，没有视图时显示其封面图
     */
    fun showNativeAd(
        adKey: Long,
        adInfo: AdInfo,
        nativeADData: NativeAdData<*>,
        isFirst: Boolean
    ): Boolean {
        // Returns true only when something was displayed: the ad's own view in fl_ad, or the cover
        // image in iv_banner. If the needed view is null, control falls through to false.
        if (nativeADData.adView != null) {
            fl_ad?.let {
                it.removeAllViews()
                it.addView(nativeADData.adView)
                // Registration runs only on the first show. Rebinds with isFirst false skip it and
                // instead report the exposure once per key, always with position 0.
                if (isFirst)  {
                    // The cast throws if the container has no ViewGroup parent.
                    nativeADData.registerView(it.parent as ViewGroup, it)
                }
                // A non-positive iconRes leaves the tag image as it was.
                if (nativeADData.iconRes > 0) {
                    iv_csj_ad_tag?.setImageResource(nativeADData.iconRes)
                    iv_csj_ad_tag?.visibility = View.VISIBLE
                }
                if (!isFirst && shownFlags.indexOfKey(adKey) < 0) {
                    CreationTracker.trackExpose(
                        pageTitle,
                        adInfo.adName,
                        adInfo.redirectType,
                        0,
                        adInfo.redirectUrl,
                        adSource,
                        adInfo.id
                    )
                    shownFlags.put(adKey,true)
                }
                return true
            }
        } else if (nativeADData.imageUrlList.isNotEmpty() && !TextUtils.isEmpty(nativeADData.imageUrlList[0])) {
            // The cover is drawn in iv_banner, so the native container is hidden.
            iv_banner?.visibility = View.VISIBLE
            fl_ad?.visibility = View.GONE
            val coverUrl = nativeADData.imageUrlList[0]
            iv_banner?.let {
                loadCoverImage(it.context, coverUrl, it)
                if (isFirst) {
                    nativeADData.registerView(it.parent as ViewGroup, it)
                }
                if (nativeADData.iconRes > 0) {
                    iv_csj_ad_tag?.setImageResource(nativeADData.iconRes)
                    iv_csj_ad_tag?.visibility = View.VISIBLE
                }
                if (!isFirst && shownFlags.indexOfKey(adKey) < 0) {
                    CreationTracker.trackExpose(
                        pageTitle,
                        adInfo.adName,
                        adInfo.redirectType,
                        0,
                        adInfo.redirectUrl,
                        adSource,
                        adInfo.id
                    )
                    shownFlags.put(adKey,  true)
                }
                return true
            }
        }
        return false
    }

    override fun updateUI(adInfo: AdInfo?) {
        val context = itemView.context
        val position = adapterPosition
        // adKey comes from adId.toLong(), which throws for an id that is not a plain number.
        if (adInfo != null && iv_banner != null && fl_ad != null&&iv_csj_ad_tag!=null) {
            val adId = adInfo.id
            val adKey = adId.toLong()
            if (adInfo.redirectType == 6 && !TextUtils.isEmpty(adInfo.redirectUrl)) {
                // 信息流广告。
                iv_banner!!.visibility = View.GONE
                fl_ad!!.visibility  = View.VISIBLE

                // Starts a load when the key is absent or maps to null; otherwise it reuses the
                // stored native data, if there is any.
                if (adLoaders.indexOfKey(adKey) < 0 || adLoaders.get(adKey) == null) {
                    val adPosition = adInfo.redirectUrl
                    val adRequest = AdRequest()
                    // The loader is given fl_ad as its container, which was made visible just
                    // above.
                    adRequest.container = fl_ad
                    // The cast throws if the item view's context is not an Activity.
                    val adLoader = AdLoader(
                        context as Activity, AdProductConfig(adPosition), adRequest,
                        object : AdListener() {
                            override fun onAdLoaded() {
                                Logger.log("*** onAdLoaded")
                                CreationTracker.trackLoad(
                                    adType,
                                    adPosition,
                                    adId,
                                    0,
                                    1
                                )
                            }

                            override fun onAdShowFailed() {
                                Logger.log("*** onAdShowFailed")
                            }

                            override fun onAdFailed(msg: String?) {
                                if(FeatureFlags.showAdDebug()){
                                    ToastUtils.showLong("信息流广告下发失败：$msg  广告位ID：$adPosition")
                                }
                                Logger.log("*** onAdFailed msg = $msg  广告位ID：$adPosition")
                                // Removing the failed loader lets the next updateUI for this key
                                // start a fresh load.
                                adLoaders.remove(adKey)
                                CreationTracker.trackLoad(
                                    adType,
                                    adPosition,
                                    adId,
                                    0,
                                    1
                                )
                            }

                            override fun onAdClicked() {
                                Logger.log("*** onAdClicked")
                                // A click is reported three ways: by statAdId, as a result for
                                // this ad slot, and as a page click with a 1-based position and
                                // the ad slot ID in place of a URL.
                                AdTracker.trackClick(adInfo.statAdId)
                                CreationTracker.trackResult(
                                    adType,
                                    adPosition,
                                    adId
                                )
                                CreationTracker.trackClick(
                                    pageTitle,
                                    adInfo.adName,
                                    adInfo.redirectType,
                                    position+1,
                                    adPosition,
                                    adSource,
                                    adId
                                )
                            }

                            override fun onVideoFinish() {
                                Logger.log("*** onVideoFinish")
                            }

                            override fun onStimulateSuccess() {
                                Logger.log("*** onStimulateSuccess")
                            }

                            override fun onAdClosed() {
                                Logger.log("*** onAdClosed")
                            }
                        }
                    )
                    adLoaders.put(adKey,adLoader)
                    adLoader.load()
                } else {
                    val nativeAdData = nativeAds.get(adKey)
                    if (nativeAdData != null) {
                        showNativeAd(adKey, adInfo, nativeAdData, false)
                    }
                }
            } else if (adInfo.redirectType == 17 && !TextUtils.isEmpty(adInfo.redirectUrl)) {
                // This type leaves both views exactly as a previous bind left them.
                return
            } else {
                // banner
                iv_banner!!.visibility = View.VISIBLE
                fl_ad!!.visibility = View.GONE
                showCommonAdPic(context, adInfo, adKey,adId, position)

                // The listener is set again on every bind, so it always acts on the current adInfo
                // and position.
                iv_banner?.setOnClickListener {
                    if (context is BaseActivity) {
                        context.handleAdClick(adInfo, false)
                    }
                    AdTracker.trackClick(adInfo.statAdId)
                    // This call reloads the picture but adds no exposure, because the key was
                    // already marked when the slide was first bound.
                    showCommonAdPic(context, adInfo,adKey, adId, position, false)
                    CreationTracker.trackClick(
                        pageTitle,
                        adInfo.adName,
                        adInfo.redirectType,
                        position+1,
                        adInfo.redirectUrl,
                        adSource,
                        adInfo.id
                    )
                }

            }
        }
    }

}
