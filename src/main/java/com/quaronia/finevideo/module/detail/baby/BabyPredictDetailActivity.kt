package com.quaronia.finevideo.module.detail.baby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ResourceUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictDetailBinding
import com.quaronia.finevideo.module.detail.baby.vm.BabyPredictDetailVM
import com.quaronia.finevideo.module.making.BabyPredictEditActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DoubleClickGuard as ClickGuard
import unnamed.DispatcherProvider
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * 宝宝预测详情
 */
class BabyPredictDetailActivity :
    BaseVBActivity<ActivityBabyPredictDetailBinding, BabyPredictDetailVM>(), View.OnClickListener {


    companion object {
        fun start(mContext: Context, payload: String) {
            val intent = Intent()
                .putExtra(StringDecoder.decode("", ""), payload)
            intent.setClass(mContext, BabyPredictDetailActivity::class.java)
            mContext.startActivity(intent)

        }
    }

    private var pulseAnimatorSet: AnimatorSet? = null

    override fun initData() {
        UserManager.ensureLogin()
        loadBackgroundVideo()
        startPulseAnimation()
        ReportManager.reportPage(mViewModel.content, "", ReportManager.sourceTag())
    }

    override fun bindListeners() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivStartPredict.setOnClickListener(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }


    /**
     * 开始脉冲动画
     */
    private fun startPulseAnimation() {
        val firstPulse: ObjectAnimator =
            ObjectAnimator.ofFloat(mBinding.ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1.0f)
        firstPulse.repeatMode = ObjectAnimator.REVERSE
        firstPulse.repeatCount = ObjectAnimator.INFINITE
        firstPulse.duration = 300

        val secondPulse: ObjectAnimator = ObjectAnimator.ofFloat(mBinding.ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1.0f)
        secondPulse.repeatMode = ObjectAnimator.REVERSE
        secondPulse.repeatCount = ObjectAnimator.INFINITE
        secondPulse.duration = 300

        pulseAnimatorSet = AnimatorSet()
        pulseAnimatorSet?.playTogether(firstPulse, secondPulse)
        pulseAnimatorSet?.start()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> {
                closePage()
                ReportManager.reportClick(
                    mViewModel.content,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    ReportManager.sourceTag()
                )
            }
            R.id.iv_start_predict -> {
                val payload = intent.getStringExtra(StringDecoder.decode("", ""))?:""
                BabyPredictEditActivity.start(this, payload)
                ReportManager.reportClick(
                    mViewModel.content,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    ReportManager.sourceTag()
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        pulseAnimatorSet?.cancel()
    }

    private val playerObserver by lazy {
        LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    mBinding.vvBg.suspend()
                    mBinding.vvBg.setOnCompletionListener(null)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    mViewModel.index = mBinding.vvBg.currentPosition
                    mBinding.vvBg.pause()
                }

                Lifecycle.Event.ON_RESUME -> {
                    mBinding.vvBg.seekTo(mViewModel.index)
                    mBinding.vvBg.start()
                }
                else -> {

                }
            }
        }
    }

    private fun loadBackgroundVideo() {
        lifecycleScope.launch {
            var exist: Boolean = File(FileUtils.baseDir() + File.separator + StringDecoder.decode("", "")).exists()
            if (!exist) {
                // 本地不存在时从 assets 拷贝
                exist = withContext(DispatcherProvider.io()) {
                    ResourceUtils.copyFileFromAssets(StringDecoder.decode("", ""), FileUtils.baseDir())
                }
            }
            if (!exist) return@launch
            withContext(DispatcherProvider.main()) {
                mBinding.apply {
                    lifecycle.addObserver(playerObserver)
                    vvBg.setVideoPath(FileUtils.baseDir() + File.separator + StringDecoder.decode("", ""))
                    vvBg.start()
                    vvBg.setOnCompletionListener {
                        vvBg.start()
                    }
                }
            }
        }
    }
}
