package com.quaronia.finevideo.module.adloading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplateAdLoadingAnimationBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationBuilder

class TemplateAdLoadingAnimationDialog(
    context: Context,
    val isAutoDismiss: Boolean = false,
    var autoDismissListener: (() -> Unit)? = null,
    val isUseAnotherTipImg: Boolean = false,
): BasePopupWindow(context) {

    companion object {
        private const val SLOW_DURATION_MS = 1000L * 5
        private const val FAST_DURATION_MS = 1000L
    }

    lateinit var binding: DialogTemplateAdLoadingAnimationBinding

    private var animator: ValueAnimator? = null

    init {
        g(fgK(R.layout.dialog_template_ad_loading_animation))
        K(false)
        L(false)
        iGAg(false)
        M(true)
    }

    override fun CXW(): Boolean {
        // Restart the progress animation before deferring to the base behaviour
        startProgressAnimation()
        return super.CXW()
    }

    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
        animator = null
    }

    override fun vPO(contentView: View) {
        super.vPO(contentView)
        binding = DialogTemplateAdLoadingAnimationBinding.bind(contentView)
        if (isUseAnotherTipImg) {
            binding.ivImgTip.setImageResource(R.mipmap.img_dialog_template_ad_loading_animation_tip_2)
        }
    }

    private fun startProgressAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofInt(1000, binding.pbProgress.max).apply {
            duration = if (isAutoDismiss) { FAST_DURATION_MS } else { SLOW_DURATION_MS }
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Int
                binding.pbProgress.progress = progress
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Close automatically once the progress has run out
                    if (this@TemplateAdLoadingAnimationDialog.isAutoDismiss) {
                        finishLoading()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        animator?.start()
    }

    fun finishLoading(completeProgress: Boolean = false) {
        animator?.cancel()
        if (completeProgress) {
            binding.pbProgress.progress = binding.pbProgress.max
        }
        x6aP()
        autoDismissListener?.invoke()
        autoDismissListener = null
    }

    override fun D3F(): Animation {
        return AnimationBuilder.create()
            .withConfig(AnimRes.DEFAULT)
            .build()
    }
}
