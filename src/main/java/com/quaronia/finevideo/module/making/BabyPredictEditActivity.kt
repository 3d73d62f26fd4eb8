package com.quaronia.finevideo.module.making

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictEditBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
import com.quaronia.finevideo.module.making.vm.BabyPredictEditVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

import unnamed.Analytics
import unnamed.DoubleClickGuard as ClickGuard
import unnamed.DensityUtils as DimensionUtils
import unnamed.ImageLoader
import unnamed.PermissionRequester
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * Desc: 宝宝预测编辑页
 *
 */
class BabyPredictEditActivity :
    BaseVBActivity<ActivityBabyPredictEditBinding, BabyPredictEditVM>(),
    View.OnClickListener {

    private var animatorSet: AnimatorSet? = null

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.flFather.setOnClickListener(this)
        binding.flMother.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.ivStartPredict.setOnClickListener(this)

        viewModel.loadingLiveData.observe(this) { isLoading ->
            updateLoading(isLoading)
        }
        viewModel.primaryResultLiveData.observe(this){ message->
            showToastMessage(message)
        }
        viewModel.secondaryResultLiveData.observe(this){ jsonStr ->
            openCompletedPage(jsonStr)
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        when {
            isLoading && !mLoadingDialog.isShowing -> mLoadingDialog.showPopupWindow()
            !isLoading && mLoadingDialog.isShowing -> mLoadingDialog.dismiss()
        }
    }

    private fun showToastMessage(message: String) {
        viewModel.setToastShown(true)
        ToastHelper.show(message, AppContext.getContext())
    }

    private fun openCompletedPage(jsonStr: String) {
        val f = viewModel.serializeInfo(jsonStr)
        BabyPredictCompletedActivity.start(this, f)
    }


    override fun initData() {
        val sourcePath = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        viewModel.loadBabyList(sourcePath)
        ReportManager.setTrackInfo(VideoEffectTrackInfo.createDefault())
        ReportManager.reportPage(
            viewModel.getCategory(),
            "",
            ReportManager.getTrackInfo()
        )
    }


    private val mLoadingDialog by lazy {
        BabyPredictLoadingDialog(this@BabyPredictEditActivity)
    }

    private val mBabyPredictToast: BabyPredictToast by lazy {
        BabyPredictToast(this@BabyPredictEditActivity)
    }


    /**
     * false 表示取消请求
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { cont ->
        PermissionRequester.requestPermissions(
            this,
            listOf(
                StringDecoder.decode(
                    "",
                    ""
                )
            ),
            StringDecoder.decode(
                "",
                ""
            ),
            onGranted = {
                cont.resume(true)
            },
            onDenied = {
                cont.resume(false)
            },
            showReason = true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CODE_REQUEST_SELECT_MATERIAL -> {
                if (resultCode == RESULT_OK) {
                    if (data?.hasExtra(StringDecoder.decode("", "")) != true) return
                    val localFile =
                        data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile

                    if (StringUtils2.isNotEmpty(localFile.path) && FileUtils.isFileExists(localFile.path) && viewModel.isGenderValid(localFile.gender)) {
                        if (viewModel.isEnabled()) {
                            viewModel.setFatherFile(localFile)
                            ImageLoader.loadRoundImage(
                                this,
                                localFile.path,
                                binding.ivFather,
                                R.color.color_F6F5F7,
                                DimensionUtils.dp2px(8, this),
                                0,
                                RoundedCornersTransformation.CornerType.LEFT
                            )
                            binding.flFather.setBackgroundColor(Color.TRANSPARENT)
                            binding.ivFatherAdd.isVisible = false
                            startPulseAnimation()
                        } else if (!viewModel.isEnabled()) {
                            viewModel.setMotherFile(localFile)
                            ImageLoader.loadRoundImage(
                                this,
                                localFile.path,
                                binding.ivMother,
                                R.color.color_F6F5F7,
                                DimensionUtils.dp2px(8, this),
                                0,
                                RoundedCornersTransformation.CornerType.RIGHT
                            )
                            binding.flMother.setBackgroundColor(Color.TRANSPARENT)
                            binding.ivMotherAdd.isVisible = false
                            startPulseAnimation()
                        }
                    } else {
                        mBabyPredictToast.showToast(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    }
                }
            }

            CODE_REQUEST_SUBSCRIBE_VIP_OR_AD -> {
                if (resultCode == RESULT_OK) {
                    finish()
                }
            }

            CODE_REQUEST_LOGIN -> {
                if (resultCode == RESULT_OK) {
                    val isLoginSuccess =
                        data?.getBooleanExtra(StringDecoder.decode("", ""), false)
                            ?: false
                    val isLoginCompleteSuccess = data?.getBooleanExtra(
                        StringDecoder.decode("", ""),
                        false
                    ) ?: false
                    if (isLoginSuccess || isLoginCompleteSuccess) {
                        viewModel.startFaceFusion()
                    }
                }
            }
        }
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
                    viewModel.getCategory(),
                    StringDecoder.decode(
                        "",
                        ""
                    ), null, "", ReportManager.getTrackInfo()
                )
            }

            R.id.fl_father -> {
                viewModel.setEnabled(true)
                selectMaterial()
                ReportManager.reportClick(
                    viewModel.getCategory(),
                    StringDecoder.decode(
                        "",
                        ""
                    ), null, "", ReportManager.getTrackInfo()
                )
            }

            R.id.fl_mother -> {
                viewModel.setEnabled(false)
                selectMaterial()
                ReportManager.reportClick(
                    viewModel.getCategory(),
                    StringDecoder.decode(
                        "",
                        ""
                    ), null, "", ReportManager.getTrackInfo()
                )
            }

            R.id.fl_girl -> {
                binding.flGirl.setBackgroundResource(R.drawable.bg_baby_predict_girl_selected)
                binding.tvGirl.setTextColor(Color.WHITE)
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_selected,
                    0,
                    0,
                    0
                )
                binding.flBoy.setBackgroundColor(Color.TRANSPARENT)
                binding.tvBoy.setTextColor(
                    ContextCompat.getColor(
                        this@BabyPredictEditActivity,
                        R.color.color_boy_unselect
                    )
                )
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_unselect,
                    0,
                    0,
                    0
                )
                viewModel.setPrimaryMode(true)
                ReportManager.reportClick(
                    viewModel.getCategory(), StringDecoder.decode(
                        "",
                        ""
                    ), null, "", ReportManager.getTrackInfo()
                )
            }

            R.id.fl_boy -> {
                binding.flBoy.setBackgroundResource(R.drawable.bg_baby_predict_boy_selected)
                binding.tvBoy.setTextColor(Color.WHITE)
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_selected,
                    0,
                    0,
                    0
                )
                binding.flGirl.setBackgroundColor(Color.TRANSPARENT)
                binding.tvGirl.setTextColor(
                    ContextCompat.getColor(
                        this@BabyPredictEditActivity,
                        R.color.color_girl_unselect
                    )
                )
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_unselect,
                    0,
                    0,
                    0
                )
                viewModel.setPrimaryMode(false)
                ReportManager.reportClick(
                    viewModel.getCategory(),
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    null,
                    "",
                    ReportManager.getTrackInfo()
                )
            }

            R.id.iv_start_predict -> {
                if (viewModel.hasValidSourceFile()) {
                    if (!UserManager.isVip() && !viewModel.isRequesting()
                    ) {
                        BabyPredictVipOrAdUnLockPageActivity.start(this)
                    } else {
                        viewModel.startFaceFusion()
                    }
                } else {
                    mBabyPredictToast.showToast(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                }
                ReportManager.reportClick(
                    viewModel.getCategory(),
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    null,
                    "",
                    ReportManager.getTrackInfo()
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet?.cancel()
    }

    private fun showSubscribeVipDialog() {
        VipSubscribePlanDialog.newInstance(
            vipSource = 2,
            pageSource = ReportManager.getTrackInfo(),
            title = StringDecoder.decode("", ""),
            content = StringDecoder.decode(
                "",
                ""
            ),
            onCloseListener = { result ->
                when {
                    result.isSuccess() -> {
                        ReportManager.getTrackInfo()?.let {
                            Analytics.trackEvent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), it
                            )
                        }
                        if (UserManager.isLoginRequired()) {
                            LoginActivity.start(this)
                        }
                    }

                    result.isDismissed() -> {
                        viewModel.startFaceFusion()
                        ReportManager.getTrackInfo()?.let {
                            Analytics.trackEvent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), it
                            )
                        }
                    }
                }
            }
        ).show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun startPulseAnimation() {
        if (animatorSet?.isStarted == true) return
        animatorSet = AnimatorSet().apply {
            this@apply.playTogether(
                ObjectAnimator.ofFloat(
                    binding.ivStartPredict,
                    StringDecoder.decode("6xu9rFTx\n", "mHjcwDGow/A=\n"),
                    0.95f,
                    1f
                ).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                    duration = 300
                },
                ObjectAnimator.ofFloat(
                    binding.ivStartPredict,
                    StringDecoder.decode("qiBO+VQ4\n", "2UMvlTFg9Ac=\n"),
                    0.95f,
                    1f
                ).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                    duration = 300
                })
            start()
        }
    }

    companion object {
        private const val CODE_REQUEST_SELECT_MATERIAL = 1028
        private const val CODE_REQUEST_SUBSCRIBE_VIP_OR_AD = 1031
        private const val CODE_REQUEST_LOGIN = 1041

        /** 跳转页面
         * @param sourcePath 源文件存放路径
         * */
        fun start(context: Context, sourcePath: String) {
            context.startActivity(Intent().apply {
                putExtra(StringDecoder.decode("", ""), sourcePath)
                setClass(context, BabyPredictEditActivity::class.java)
            })
        }
    }

    private fun selectMaterial() {
        lifecycleScope.launch {
            if (!checkPermission()) return@launch
            viewModel.reportEvent(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            SelectMaterialActivity.start(
                this@BabyPredictEditActivity,
                10
            )
        }
    }
}
