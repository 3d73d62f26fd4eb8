package com.quaronia.finevideo.ui.widget.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogBabyPredictLoadingBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.SensorsAnalyticsHelper

/**
 * 宝宝预测的加载弹窗
 */
class BabyPredictLoadingDialog(context: Context) : BasePopupWindow(context) {
    /**
     * Created once the content view is bound. It stays null before that, hence the safe calls.
     */
    private var rotationAnimator: ObjectAnimator?=null

    private lateinit var mBinding: DialogBabyPredictLoadingBinding

    init {
        setContentView(createPopupById(R.layout.dialog_baby_predict_loading))
        setBackgroundColor(0)
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = DialogBabyPredictLoadingBinding.bind(contentView)
        // Spins ivLoading one full turn per second, linearly and without end, until it is
        // cancelled in onBeforeDismiss.
        rotationAnimator =
            ObjectAnimator.ofFloat(mBinding.ivLoading, "rotation", 0f, 360f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
            }
    }

    override fun onBeforeShow(): Boolean {
        SensorsAnalyticsHelper.trackCPage("上传正脸照提示弹窗","新人流程合成视频完成进入")
        // The animation starts here and is cancelled in onBeforeDismiss, so it does not keep running after
        // onBeforeDismiss.
        rotationAnimator?.start()
        return super.onBeforeShow()
    }



    override fun onBeforeDismiss(): Boolean {
        rotationAnimator?.cancel()
        return super.onBeforeDismiss()
    }
}
