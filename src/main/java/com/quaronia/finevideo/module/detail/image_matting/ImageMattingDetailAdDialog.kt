package com.quaronia.finevideo.module.detail.image_matting

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogImageMattingDetailAdBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import razerdp.basepopup.BasePopupWindow
import unnamed.AdLogger
import unnamed.AnimationBuilder
import unnamed.AnimRes
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * Ad dialog: button [R.id.fl_btn_watch_ad] shows the ad,
 * button [R.id.iv_btn_back] dismisses.
 */
class ImageMattingDetailAdDialog(
    private val activity: FragmentActivity,
    private val dismissCallback: ((watchAd: Boolean) -> Unit)? = null
) : BasePopupWindow(activity) {

    private lateinit var binding: DialogImageMattingDetailAdBinding
    private val adHelper: NiceAdHelper by lazy {
        NiceAdHelper(
            activity,
            AdProductIdConst.COMMON_VIDEO_AD
        )
    }

    private var adWatched = false

    init {
        setContentView(createPopupById(R.layout.dialog_image_matting_detail_ad))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setOverlayStatusbar(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogImageMattingDetailAdBinding.bind(contentView)
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                dismissCallback?.invoke(adWatched)
            }
        })
        // Back button: dismiss
        binding.ivBtnBack.setOnClickListener { dismiss() }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.showRewardAd { true }
        }
        initAd()
    }

    private fun initAd() {
        adHelper.setUnlockSuccessListener {
            adWatched = true
            dismiss()
        }
        adHelper.setRewardAdCloseListener {
        }
        adHelper.setFullVideoAdCloseListener {
            checkShowInteractiveAd()
        }
        adHelper.loadAd()
    }

    override fun onDismiss() {
        super.onDismiss()
        adHelper.destroyAd()
    }

    private fun checkShowInteractiveAd() {
        if (!UserManager.isVip()) {
            val topActivity = ActivityUtils.getTopActivity()
            val rewardIdTempHelper = NiceTempAdHelper(
                topActivity,
                StringDecoder.decode("", "")
            )
            AdLogger.d(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + topActivity
            )
            rewardIdTempHelper.showInteractionAd { true }
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()
    }
}
