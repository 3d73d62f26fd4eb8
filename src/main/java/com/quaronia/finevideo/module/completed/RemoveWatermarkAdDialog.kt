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
            AdProductIdConst.COMMON_VIDEO_AD
        )
    }
    private lateinit var binding: DialogRemoveWatermarkAdBinding
    private var rewarded = false

    init {
        setContentView(createPopupById(R.layout.dialog_remove_watermark_ad))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setOverlayStatusbar(true)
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
            setOnRewardResult { rewarded ->
                if (!rewarded) return@setOnRewardResult
                this@RemoveWatermarkAdDialog.rewarded = true
                // 通知外部关闭
                dismiss()
            }
            setOnAdClose {
            }
            onAdFailed {
                checkShowInteractiveAd()
            }
            load()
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

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()
    }
}
