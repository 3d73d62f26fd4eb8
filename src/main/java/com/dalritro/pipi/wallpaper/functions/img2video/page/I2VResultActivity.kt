package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.utils.AppLinkHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vResultBinding
import com.dalritro.pipi.wallpaper.detail.elment.MakeResultSaveSuccessDialog
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VPlayerMgr
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VResultVM
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.DimenUtil
import unnamed.EventReporter
import unnamed.Logger
import unnamed.PopupBuilder
import unnamed.StringDecoder

class I2VResultActivity : BaseNatureActivity<ActivityI2vResultBinding, I2VResultVM>() {

    companion object {

        fun startWithAutoSave(context: Context, video: I2VTaskResultVideo, source: String) {
            Intent(context, I2VResultActivity::class.java).apply {
                putExtra(EXTRA_VIDEO, video)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_SHOW_SAVE, true)
                context.startActivity(this)
            }
        }

        fun start(context: Context, video: I2VTaskResultVideo, source: String) {
            Intent(context, I2VResultActivity::class.java).apply {
                putExtra(EXTRA_VIDEO, video)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_SHOW_SAVE, false)
                context.startActivity(this)
            }
        }

        private val logTag = StringDecoder.decode("")
        // The three names are hidden strings that this build holds empty: each gets its own suffix,
        // or the later extras would overwrite the video under the same name.
        private val EXTRA_VIDEO = StringDecoder.decode("")
        private val EXTRA_SOURCE = StringDecoder.decode("")
        private val EXTRA_SHOW_SAVE = StringDecoder.decode("")
    }

    private var playerMgr: I2VPlayerMgr? = null

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.taskResult =
            intent.getSerializableExtra(EXTRA_VIDEO) as I2VTaskResultVideo
        viewModel.source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        viewModel.showSave = intent.getBooleanExtra(EXTRA_SHOW_SAVE, true)
        if (viewModel.isLoggedIn) {
            EventReporter.reportExposure(viewModel.taskId, viewModel.pageName)
        } else {
            viewModel.reportEvent("", StringDecoder.decode(""))
        }

        binding.backView.setOnClickListener(::onBackClick)
        binding.homeView.setOnClickListener(::onHomeClick)
        binding.saveView.setOnClickListener(::onSaveClick)

        viewModel.saveState.observe(this, ::onSaveStateChanged)
        setupShareMediaList()
        initPlayer()
    }

    private fun initPlayer() {
        val video = viewModel.taskResult ?: return
        val videoUrl = video.url
        if (videoUrl.isEmpty()) {
            return
        }
        if (!videoUrl.contains(StringDecoder.decode(""))) {
            return
        }
        playerMgr = I2VPlayerMgr(this, lifecycle)
        binding.playerView.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0, 0, view.width, view.height,
                        DimenUtil.dpToPxFloat(24, view.context)
                    )
                }
            }
            clipToOutline = true
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
            playerMgr?.playVideo(this, videoUrl)
        }
    }

    private fun setupShareMediaList() {
        binding.shareList.linear(
            orientation = RecyclerView.HORIZONTAL,
            reverseLayout = false,
            stackFromEnd = false,
        ).divider {
            orientation = DividerOrientation.HORIZONTAL
            setDivider(DimenUtil.dp2px(12, this@I2VResultActivity))
        }.setup {
            addType<AppLinkHelper.AppInfo>(R.layout.item_activity_i2v_result_share_media)
            onClick(R.id.iv_media_logo) {
                EventReporter.report(
                    viewModel.taskId,
                    StringDecoder.decode(""),
                    viewModel.pageName
                )
                AppLinkHelper.openApp(context, getModel())
            }
            onBind {
                findView<ImageView>(R.id.iv_media_logo).setImageResource(
                    when (getModel<AppLinkHelper.AppInfo>()) {
                        AppLinkHelper.AppInfo.DouYin -> R.mipmap.ic_activity_i2v_result_share_media_douyin
                        AppLinkHelper.AppInfo.Wechat -> R.mipmap.ic_activity_i2v_result_share_media_wechat
                        AppLinkHelper.AppInfo.KS -> R.mipmap.ic_activity_i2v_result_share_media_kuaishou
                    }
                )
            }
        }.models = AppLinkHelper.AppInfo.values().toList()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onHomeClick(view: View) {
        if (viewModel.isLoggedIn) {
            EventReporter.report(viewModel.taskId, StringDecoder.decode(""), viewModel.pageName)
        } else {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        Intent(this, MainActivity::class.java).apply {
            startActivity(this)
        }
    }

    private fun onSaveClick(view: View) {
        if (viewModel.isLoggedIn) {
            EventReporter.report(viewModel.taskId, StringDecoder.decode(""), viewModel.pageName)
        } else {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        viewModel.save(this)
    }

    private fun onSaveStateChanged(pair: Pair<I2VResultVM.SaveState, String>) {
        when (pair.first) {
            I2VResultVM.SaveState.SUCCESS -> {
                showSaveSuccessDialog()
            }
            I2VResultVM.SaveState.SAVED -> {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
            I2VResultVM.SaveState.FAILED -> {
                ToastUtils.showShort(StringDecoder.decode(""))
                Logger.e(logTag, StringDecoder.decode("") + pair.second)
            }
            else -> {

            }
        }
    }

    private fun showSaveSuccessDialog() {
        if (!viewModel.isLoggedIn) {
            viewModel.reportEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        val customDialog = MakeResultSaveSuccessDialog(
            this,
            FunctionScene.IMG_TO_VIDEO,
            {
                if (!viewModel.isLoggedIn) {
                    viewModel.reportEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
            }
        )
        PopupBuilder.Builder(this).asCustom(customDialog).show()
    }

    override fun isStatusBarLightMode(): Boolean {
        return false
    }


    override fun onBackPressed() {
        super.onBackPressed()
        if (viewModel.isLoggedIn) {
            EventReporter.report(viewModel.taskId, StringDecoder.decode(""), viewModel.pageName)
        } else {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }
}
