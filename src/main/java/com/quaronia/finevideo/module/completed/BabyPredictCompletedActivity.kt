package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictCompletedBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.vm.BabyPredictCompletedVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.Event
import unnamed.EventBus
import unnamed.ImageLoader
import unnamed.PayResult
import unnamed.ReportManager
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * 模块名称：com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
 * 功能描述：智能宝宝 生成结果页面
 */
class BabyPredictCompletedActivity :
    BaseVBActivity<ActivityBabyPredictCompletedBinding, BabyPredictCompletedVM>(),
    View.OnClickListener {
    companion object {
        @JvmField
        val logTag: String = StringDecoder.decode("", "")
        fun start(
            activity: Activity,
            filePath: String
        ) {
            Intent().apply {
                putExtra(StringDecoder.decode("", ""), filePath)
                setClass(activity, BabyPredictCompletedActivity::class.java)
                activity.startActivityForResult(this, 1031)
            }
        }
    }

    val mLoadingDialog by lazy { BabyPredictLoadingDialog(this) }
    val mBabyPredictToast by lazy { BabyPredictToast(this) }

    override fun initData() {
        viewModel.loadInfoFromIntent(intent)
        updateGenderSelection()
        ReportManager.reportPage(
            viewModel.sourcePage,
            "",
            ReportManager.getTrackInfo()
        )
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.ivBackToHome.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.ivSave.setOnClickListener(this)

        viewModel.predictInfoLiveData.observe(this) { info ->
            if (info != null) {
                //保存结果预览
                ImageLoader.loadRoundImage(
                    this,
                    info.completedFilePath,
                    binding.ivPreview,
                    R.color.color_F6F5F7, DensityUtils.dp2px(8, this),
                    0, RoundedCornersTransformation.CornerType.ALL
                )
                //预览原图
                if (StringUtils2.isNotEmpty(info.fatherFilePath) && FileUtils.isFileExists(info.fatherFilePath!!)) {
                    ImageLoader.loadImage(
                        this, info.fatherFilePath,
                        binding.ivFatherPreview, true
                    )
                    binding.ivFatherPreview.visibility = View.VISIBLE
                }
                if (StringUtils2.isNotEmpty(info.motherFilePath) && FileUtils.isFileExists(info.motherFilePath!!)) {
                    ImageLoader.loadImage(
                        this, info.motherFilePath,
                        binding.ivMotherPreview, true
                    )
                    binding.ivMotherPreview.visibility = View.VISIBLE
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
        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading && !mLoadingDialog.isShowing) {
                mLoadingDialog.showPopupWindow()
            } else if (!isLoading && mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        }
        viewModel.resultImageLiveData.observe(this) { saveFilePath ->
            ToastHelper.show(
                saveFilePath,
                AppContext.getInstance()
            )
            finish()
        }
        viewModel.girlImagePathLiveData.observe(this) { imagePath ->
            updateGenderSelection()
            if (viewModel.selectGirl) {
                viewModel.girlImagePath = imagePath
            } else {
                viewModel.boyImagePath = imagePath
            }
            ImageLoader.loadRoundImage(
                this,
                imagePath,
                binding.ivPreview,
                R.color.color_F6F5F7, DensityUtils.dp2px(8, this),
                0, RoundedCornersTransformation.CornerType.ALL
            )
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar().keyboardEnable(true)
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1041) {
            if (resultCode != Activity.RESULT_OK) return
            val subscribeSuccess =
                    data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            val watchAdCompleted =
                    data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            val selectGirl = data?.getBooleanExtra(
                StringDecoder.decode("", ""),
                false
            ) ?: false
            if (subscribeSuccess || watchAdCompleted) {
                viewModel.requestFaceFusion(selectGirl)
            }
        }
    }

    fun showSubscribeVipDialog(selectGirl: Boolean) {
        VipSubscribePlanDialog.newInstance(
            2,
            ReportManager.getTrackInfo(),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            { payResult: PayResult ->
                if (payResult.isSuccess()) {
                    ReportManager.getTrackInfo()?.let { info ->
                        Analytics.trackEvent(
                            StringDecoder.decode(
                                "",
                                ""
                            ),
                            info
                        )
                    }
                    if (UserManager.isLoginRequired()) {
                        LoginActivity.start(this)
                    }
                } else if (payResult.isDismissed()) {
                    viewModel.requestFaceFusion(selectGirl)
                    ReportManager.getTrackInfo()?.let { info ->
                        Analytics.trackEvent(
                            StringDecoder.decode(
                                "",
                                ""
                            ),
                            info
                        )
                    }
                }
            },
            payScene = 11
        ).show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> {
                //返回
                handleBack()
                ReportManager.reportClick(
                    viewModel.sourcePage,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    ReportManager.getTrackInfo()
                )
            }

            R.id.iv_back_to_home -> {
                //返回首页
                AppContext.getInstance().backToActivity(MainActivity::class.java)
                EventBus.getDefault().post(Event(10034, SpecialEffectEvent(4, 0, null)))
                ReportManager.reportClick(
                    viewModel.sourcePage,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    ReportManager.getTrackInfo()
                )
            }

            R.id.fl_girl -> {
                //选择女孩生成
                if (StringUtils2.isNotEmpty(viewModel.girlImagePath) &&
                    FileUtils.isFileExists(viewModel.girlImagePath!!)
                ) {
                    //已经生成女孩生成结果了
                    viewModel.selectGirl = true
                    updateGenderSelection()
                    ImageLoader.loadRoundImage(
                        this,
                        viewModel.girlImagePath,
                        binding.ivPreview,
                        R.color.color_F6F5F7, DensityUtils.dp2px(8, this),
                        0, RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    if (UserManager.isVip()) {
                        viewModel.requestFaceFusion(true)
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.start(this, true)
                    }
                }
                ReportManager.reportClick(
                    viewModel.sourcePage,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    ReportManager.getTrackInfo()
                )
            }

            R.id.fl_boy -> {
                //选择男孩生成
                if (StringUtils2.isNotEmpty(viewModel.boyImagePath) &&
                    FileUtils.isFileExists(viewModel.boyImagePath!!)
                ) {
                    //已经生成男孩生成结果了
                    viewModel.selectGirl = false
                    updateGenderSelection()
                    ImageLoader.loadRoundImage(
                        this, viewModel.boyImagePath,
                        binding.ivPreview,
                        R.color.color_F6F5F7, DensityUtils.dp2px(8, this),
                        0, RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    if (UserManager.isVip()) {
                        viewModel.requestFaceFusion(false)
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.start(this, false)
                    }
                }
                ReportManager.reportClick(
                    viewModel.sourcePage,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    ReportManager.getTrackInfo()
                )
            }

            R.id.iv_save -> {
                //保存图片
                if (viewModel.selectGirl && StringUtils2.isNotEmpty(viewModel.girlImagePath) &&
                    FileUtils.isFileExists(viewModel.girlImagePath!!)
                ) {
                    viewModel.saveGirlImage()
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        AppContext.getInstance()
                    )
                    setResult(Activity.RESULT_OK)
                    ReportManager.reportClick(
                        viewModel.sourcePage,
                        StringDecoder.decode("", ""),
                        null,
                        "",
                        ReportManager.getTrackInfo()
                    )
                    finish()
                } else if (!viewModel.selectGirl && StringUtils2.isNotEmpty(viewModel.boyImagePath) &&
                    FileUtils.isFileExists(viewModel.boyImagePath!!)
                ) {
                    viewModel.saveBoyImage()
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        AppContext.getInstance()
                    )
                    setResult(Activity.RESULT_OK)
                    ReportManager.reportClick(
                        viewModel.sourcePage,
                        StringDecoder.decode("", ""),
                        null,
                        "",
                        ReportManager.getTrackInfo()
                    )
                    finish()
                }
            }

        }
    }

    fun updateGenderSelection() {
        if (viewModel.selectGirl) {
            binding.flGirl.setBackgroundResource(R.drawable.bg_baby_predict_girl_selected)
            binding.tvGirl.setTextColor(Color.WHITE)
            binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_girl_selected, 0, 0, 0
            )
            binding.flBoy.setBackgroundColor(Color.TRANSPARENT)
            binding.tvBoy.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_boy_unselect
                )
            )
            binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_boy_unselect, 0, 0, 0
            )
        } else {
            binding.flBoy.setBackgroundResource(R.drawable.bg_baby_predict_boy_selected)
            binding.tvBoy.setTextColor(Color.WHITE)
            binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_boy_selected, 0, 0, 0
            )
            binding.flGirl.setBackgroundColor(Color.TRANSPARENT)
            binding.tvGirl.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_girl_unselect
                )
            )
            binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_girl_unselect, 0, 0, 0
            )
        }
    }
}
