/*
 * Shows a centered, fixed-size dialog after an export that displays one ad, built from either
 * native ad data or an AdInfo, depending on which constructor was used. onCreate inflates the
 * layout, resizes the window, looks up the views and then calls refreshAdViews to fill them. If
 * both kinds of data were somehow present, native data wins. For native data the ad object is
 * bound to the container; for AdInfo the dialog loads the picture, reports a show event and
 * handles container clicks itself. The close button dismisses the dialog and records that the user
 * gave up.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.mvp.model.bean.AdInfo

import unnamed.AdTracker
import unnamed.CreationTracker
import unnamed.DensityUtil
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.NativeAdData

/**
 *  导出完成的时候弹出的dialog
 */
class ExportSuccessDialog : AppCompatDialog, View.OnClickListener {

    /**
     * View references stay null until onCreate looks them up, so every use goes through a safe
     * call.
     */
    private var adContainer: RelativeLayout? = null
    private var coverView: ImageView? = null
    private var iconView: ImageView? = null
    private var closeView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var detailView: ImageView? = null

    /**
     * Each constructor sets activity and exactly one of adInfo or nativeAdData; the other stays
     * null.
     */
    private var activity: Activity? = null
    private var adInfo: AdInfo? = null
    private var nativeAdData: NativeAdData<*>? = null // 原生广告数据

    // 带 nativeAdData 的构造函数
    constructor(
        activity: Activity,
        nativeAdData: NativeAdData<*>
    ) : super(activity, R.style.Dialog) {
        this.activity = activity
        this.nativeAdData = nativeAdData
    }

    // 带 adInfo 的构造函数
    constructor(
        activity: Activity,
        adInfo: AdInfo
    ) : super(activity, R.style.Dialog) {
        this.activity = activity
        this.adInfo = adInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_export_success, null)
        setContentView(view)
        // 重新设置弹框的布局参数
        setupWindow()
        // Outside taps do not dismiss the dialog.
        setCanceledOnTouchOutside(false)

        adContainer = view.findViewById(R.id.rl_ad)
        coverView = view.findViewById(R.id.iv_ad_cover)
        iconView = view.findViewById(R.id.iv_ad_icon)
        closeView = view.findViewById(com.quaronia.base.R.id.iv_close)
        titleView = view.findViewById(R.id.tv_ad_title)
        contentView = view.findViewById(R.id.tv_ad_content)
        detailView = view.findViewById(R.id.iv_ad_detail)

        // 关闭按钮设置点击事件
        closeView?.setOnClickListener(this)

        // Runs last because it needs every view reference found above.
        refreshAdViews()
    }


    /**
     * 设置自定义布局
     */
    private fun setupWindow() {
        // The window draws no background of its own and has a fixed size of 276 by 320 dp.
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = attributes
            layoutParams.width = DensityUtil.dp2px(276f)
            layoutParams.height = DensityUtil.dp2px(320f)
            layoutParams.gravity = Gravity.CENTER
            // With CENTER gravity, y is an offset from the center, so -60 dp moves the dialog 60
            // dp up.
            layoutParams.y = DensityUtil.dp2px(-60f) // 位置偏上
            attributes = layoutParams
        }
    }


    /**
     * 根据提供的广告数据刷新弹框的 UI 组件
     */
    private fun refreshAdViews() {
        // The image loads and the click lambda below use this local non-null copy; with no
        // activity, no view is filled.
        val activity = activity ?: return
        if (nativeAdData != null) {
            // 处理原生广告数据
            titleView?.text = nativeAdData!!.getTitle()
            contentView?.text = nativeAdData!!.getDescription() ?: ""
            // Only the first image in the list is used; an empty list leaves the cover as laid
            // out.
            coverView?.let { imageView ->
                nativeAdData!!.getImageList().firstOrNull()?.let { imageUrl ->
                    ImageLoader.loadRoundImage(activity,
                        imageUrl, imageView,
                        DensityUtil.dp2px(5f), 0,
                        placeHolderId = R.color.color_9e9e9e
                    )
                }
            }

            iconView?.let {
                ImageLoader.loadRoundImage(
                    activity, nativeAdData!!.getIconUrl(), it,
                    DensityUtil.dp2px(5f), 0,
                    placeHolderId =
                        R.color.color_9e9e9e
                )
            }

            // 绑定广告数据
            adContainer?.let { container ->
                nativeAdData!!.bindAdView(
                    container.parent as ViewGroup,
                    container
                )
            }
        } else if (adInfo != null) {
            // 处理 AdInfo 广告逻辑
            titleView?.visibility = View.GONE
            contentView?.visibility = View.GONE
            iconView?.visibility = View.GONE
            coverView?.let { imageView -> showAdImage(imageView, adInfo!!) }
            // A click anywhere on the container opens the ad through BaseActivity when the host is
            // one. It then dismisses and reports, reading only adInfo fields, so the reporting
            // does not depend on the views after dismiss.
            adContainer?.setOnClickListener {
                (activity as? BaseActivity)?.handleAdClick(
                    adInfo!!, false
                )
                AdTracker.trackClick(adInfo?.statAdId)
                dismiss()
                // statusCode 16, adType 32, adFrom 0 and the page label are the same values that
                // showAdImage uses for the show reports.
                CreationTracker.reportAdClick(
                    statusCode = 16,
                    adUrl = adInfo!!.redirectUrl, adId = adInfo!!.id
                )
                CreationTracker.trackAdClick(
                    "制作完成页",
                    adName = adInfo!!.adName,
                    advertiseType = adInfo!!.redirectType,
                    adFrom = 0,
                    advertiseUrl = adInfo!!.redirectUrl,
                    adType = 32, adId = adInfo!!.id
                )
            }
        }
    }

    override fun onClick(v: View) {
        // Dismisses only for the close button's id, which comes from the base module's resources
        // as in onCreate.
        if (v.id == com.quaronia.base.R.id.iv_close) {
            dismiss()
            CreationTracker.trackPopupClick("获得广告试用VIP模板机会弹框", "放弃", "")
        }
    }

    /**
     * 显示 AdInfo 的广告图片
     */
    private fun showAdImage(imageView: ImageView, info: AdInfo, shouldReset: Boolean = true) {
        // pickPicUrl chooses between the picture list and the single picture URL. An empty result
        // skips both the load and the show reports, so no show is counted for an ad without a
        // picture.
        val path = AdTracker.pickPicUrl(info.picUrlList, info.picUrl)
        if (!TextUtils.isEmpty(path)) {
            Logger.debug("*** 当前显示图片是：$path")
            // The only caller passes the default true, so the image loads right away; false defers
            // the load by 500 ms through the view's queue.
            if (shouldReset) {
                ImageLoader.loadRoundImage(
                    activity!!, path, imageView,
                    DensityUtil.dp2px(5f), 0, placeHolderId =
                        R.color.color_9e9e9e
                )
            } else {
                // 延迟 500ms 加载图片
                imageView.postDelayed({
                    ImageLoader.loadRoundImage(
                        activity!!, path, imageView,
                        DensityUtil.dp2px(5f), 0, placeHolderId = R.color.color_9e9e9e
                    )
                }, 500)
            }
            // Show events are reported once per call, right away, even when the image load itself
            // is delayed.
            CreationTracker.reportAdShow(statusCode = 16, adUrl = info.redirectUrl, adId = info.id)
            // 广告展示事件
            CreationTracker.trackAdShow(
                adName = info.adName, // 广告名称
                adType = 32,
                // 广告类型
                pageName = "制作完成页",
                adFrom = 0,
                advertiseType = info.redirectType,
                // 跳转类型
                advertiseUrl = info.redirectUrl,
                // 跳转地址
                adId = info.id// 广告ID
            )
        }
    }
}
