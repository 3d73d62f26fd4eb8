package com.quaronia.finevideo.module.pushdialog

import android.animation.ObjectAnimator
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNicePushBinding
import com.quaronia.finevideo.ui.activity.MainActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.NoticeConfig
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.StringUtils

class NicePushActivity : BaseVBActivity<ActivityNicePushBinding, ViewModel>() {

    var animator: ObjectAnimator? = null
    private var timerDisposable: Disposable? = null
    override fun initData() {
        Analytics.trackEvent(StringDecoder.decode("", ""))
        SharedPrefs.let {
            val showCount = it.getInt(StringDecoder.decode("", ""), 0)
            it.putInt(StringDecoder.decode("", ""), showCount + 1)
            it.putLong(
                StringDecoder.decode("", ""),
                System.currentTimeMillis()
            )
        }
        NoticeConfig.apply {
            if (StringUtils.isNotEmpty(imageUrl)) {
                Glide.with(this@NicePushActivity).load(imageUrl).into(binding.ivNotice)
            }
        }
        binding.ivNotice.setOnClickListener {
            openNotice()
        }
        binding.ivBtnClose.setOnClickListener {
            closeNotice()
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * 打开弹窗
     */
    private fun openNotice() {
        Analytics.trackEvent(StringDecoder.decode("", ""))
        navigateToMain()
    }

    /**
     * 主页携带参数
     */
    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), true)
        startActivity(intent)
        finish()
    }

    /**
     * 关闭弹窗
     */
    private fun closeNotice() {
        Analytics.trackEvent(StringDecoder.decode("", ""))
        finish()
    }

    fun startNoticeAnimation() {
        binding.clNotice.post {
            animator = ObjectAnimator.ofFloat(
                binding.clNotice,
                StringDecoder.decode("", ""),
                0f,
                -DensityUtils.dp2px(375, this).toFloat()
            )
            animator?.duration = 1500
            animator?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.removeAllListeners()
        animator?.cancel()
        timerDisposable?.dispose()
    }

    // Closes the page once it has stayed in the background for 10 seconds; onResume cancels the timer.
    override fun onPause() {
        super.onPause()
        timerDisposable?.dispose()
        timerDisposable = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
            .subscribe {
                if (!this.isFinishing && !this.isDestroyed) {
                    finish()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        timerDisposable?.dispose()
    }
}
