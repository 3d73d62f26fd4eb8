/*
 * Shows a popup that outside taps and the back key cannot close, whose progress bar is animated
 * from 1000 up to the bar's max each time it is shown. With isAutoDismiss set, the run lasts 1000
 * ms and its natural end calls finishLoading. Without it, the run lasts 5000 ms and the caller
 * must call finishLoading. One animator field holds the current run; each show cancels and
 * replaces it, and dismiss cancels and clears it.
 */
package com.quaronia.finevideo.module.adloading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCashAdLoadingAnimationBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationBuilder

class CashAdLoadingAnimationDialog(
    context: Context,
    val isAutoDismiss: Boolean = false,
    var autoDismissListener: (() -> Unit)? = null
): BasePopupWindow(context) {

    companion object {
        /**
         * Used without auto-dismiss: 5 × 1000 = 5000 ms, after which the bar rests at max until
         * finishLoading is called.
         */
        private const val SLOW_DURATION_MS = 1000L * 5
        private const val FAST_DURATION_MS = 1000L
    }

    /**
     * Assigned in onViewCreated, and startProgressAnimation and finishLoading read it, so they
     * must not run before the content view exists.
     */
    lateinit var binding: DialogCashAdLoadingAnimationBinding

    /**
     * Holds the current run so that a new show, finishLoading or dismiss can cancel it.
     */
    private var animator: ValueAnimator? = null

    init {
        //指定内容布局
        setContentView(createPopupById(R.layout.dialog_cash_ad_loading_animation))
        // With outside dismissal and the back key disabled, the popup is closed by finishLoading
        // or a direct dismiss() call.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setOverlayStatusbar(true)
    }

    override fun onBeforeShow(): Boolean {
        // Restart the progress animation before deferring to the base behaviour
        startProgressAnimation()
        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
        animator = null
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogCashAdLoadingAnimationBinding.bind(contentView)
    }

    private fun startProgressAnimation() {
        // Cancelling an earlier run first means two animators never write the bar at the same
        // time.
        animator?.cancel()
        animator = ValueAnimator.ofInt(1000, binding.pbProgress.max).apply {
            // Auto-dismiss popups close about one second after showing; the others take five
            // seconds to fill.
            duration = if (isAutoDismiss) { FAST_DURATION_MS } else { SLOW_DURATION_MS }
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Int
                binding.pbProgress.progress = progress
            }

            addListener(object : Animator.AnimatorListener {
                // Each run gets its own listener, so this flag starts false for every show.
                // Android calls onAnimationEnd after onAnimationCancel, and the flag stops a run
                // cancelled by finishLoading or onDismiss from calling finishLoading again.
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Close automatically once the progress has run out
                    if (this@CashAdLoadingAnimationDialog.isAutoDismiss && !canceled) {
                        finishLoading()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        animator?.start()
    }

    /**
     * Pass completeProgress = true to show a full bar at the moment of closing. The listener is
     * cleared after it runs, so a later call still dismisses but does not notify again.
     */
    fun finishLoading(completeProgress: Boolean = false) {
        animator?.cancel()
        if (completeProgress) {
            binding.pbProgress.progress = binding.pbProgress.max
        }
        dismiss()
        autoDismissListener?.invoke()
        autoDismissListener = null
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create()
            .withConfig(AnimRes.DEFAULT)
            .build()
    }
}
