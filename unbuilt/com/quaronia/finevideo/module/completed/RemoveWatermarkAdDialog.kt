package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogRemoveWatermarkAdBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import razerdp.basepopup.BasePopupWindow
import unnamed.AdLogger
import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * 去除水印广告弹窗
 */
class RemoveWatermarkAdDialog(
    private val activity: FragmentActivity,
    private val onDismissCallback: ((rewarded:Boolean)->Unit)? = null
) : BasePopupWindow(activity) {

    private val adHelper: NiceAdHelper by lazy {
        NiceAdHelper(
            activity,
            AdProductIdConst.commonVideoAdId
        )
    }
    private lateinit var binding: DialogRemoveWatermarkAdBinding
    private var rewarded = false

    init {
        setContentView(createPopupById(R.layout.dialog_remove_watermark_ad))
        K(true)
        iGAg(true)
        M(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogRemoveWatermarkAdBinding.bind(contentView)
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onDismissCallback?.invoke(rewarded)
            }

        })
        binding.ivBtnBack.setOnClickListener {
            dismiss()
        }
        binding.flBtnWatchAd.setOnClickListener {
            adHelper.watchAd {
                true
            }
        }
        initAd()
    }

    fun initAd() {
        adHelper.apply {
            setOnRewardListener {
                // 通知外部关闭
                onDismissCallback?.invoke(true)
                dismiss()
            }
            setOnClosedListener {
            }
            setOnFailListener {
                checkShowInteractiveAd()
            }
            preload()
            show()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        adHelper.release()
    }

    /**
     * 检查是否展示插屏广告
     */
    fun checkShowInteractiveAd() {
        if (UserManager.isVip()) {
            val topActivity: Activity = ActivityUtils.getTopActivity()

            val helper = NiceTempAdHelper(
                topActivity,
                StringDecoder.decode("", "")
            )

            AdLogger.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + topActivity
            )
            helper.setShowCondition {
                true
            }
        }
    }

    override fun D3F(): Animation {
        return AnimationBuilder.create().setAnimRes(AnimRes.popupIn).buildShow()
    }

    override fun k6rS(): Animation {
        return AnimationBuilder.create().setAnimRes(AnimRes.popupOut).buildHide()
    }
}
