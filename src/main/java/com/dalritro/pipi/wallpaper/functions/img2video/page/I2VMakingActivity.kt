package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.luck.picture.lib.entity.I2VSampleItem
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.slideOutLeft
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vMakingBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VUploadImgType
import com.dalritro.pipi.wallpaper.functions.img2video.dialog.I2VUnFinishTipDialog
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VPlayerMgr
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VMakingVM
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import java.lang.ref.WeakReference
import java.util.Locale
import razerdp.basepopup.BasePopupWindow
import unnamed.AppState
import unnamed.Closeable
import unnamed.ColorHelper
import unnamed.DimenUtil
import unnamed.FaceMediaPicker
import unnamed.ImageLoader2
import unnamed.ImagesCallback
import unnamed.StringDecoder
import unnamed.StatHelper as Tracker
import unnamed.VipDialogHelper

class I2VMakingActivity :
    BaseNatureActivity<ActivityI2vMakingBinding, I2VMakingVM>() {

    private var progressAnimator: Animator? = null
    private var secondaryAnimator: Animator? = null
    private var playerMgr: I2VPlayerMgr? = null

    /** 播放样本视频 */
    private fun I2VMakingActivity.playVideo(videoUrl: String) {
        playerMgr = I2VPlayerMgr(this@playVideo, lifecycle)
        playerMgr?.errorListener = object : I2VPlayerMgr.ErrorListener {
            override fun onError() {
                binding.playerView.visibility = View.GONE
            }

        }

        binding.playerView.apply {
            //使用纯圆角
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0, 0, view.width, view.height,
                        DimenUtil.dpToPxFloat(24, view.context)
                    )
                }
            }
            clipToOutline = true

            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM// 视频铺满播放
            useController = false
            playerMgr?.playVideo(this, videoUrl)
        }

    }

    override fun initView(bundle: Bundle?) {
        // 获取传递的I2VMakeRawMaterial数据
        viewModel.setRawMaterial(intent.getParcelableExtra(EXTRA_MATERIAL))
        viewModel.setListItem(viewModel.getRawMaterial()?.listItem)
        // 分析.输入页曝光
        Tracker.trackPageShow(viewModel.getPlaceholder(), viewModel.getItemName())
        setupClickListeners()
        observeData()
        // 根据imgType展示不同的UI
        viewModel.getListItem()?.let { item ->
            if (item.imgType == I2VUploadImgType.TWO.type) {
                // 直接开始制作
                startMaking()
            } else {
                // 绑定样本数据
                bindMaterial()
            }
        }
    }

    /**
     * 绑定I2VMakeRawMaterial数据到UI
     */
    private fun bindMaterial() {

        viewModel.getRawMaterial()?.let { rawMaterial ->
            //兼容一下没有样本的情况
            if (rawMaterial.sampleList.isEmpty()) {
                return
            }

            val templateInfo = rawMaterial.listItem

            binding.durationText.text = String.format(
                Locale.CHINA,
                StringDecoder.decode(""),
                templateInfo.waitTime / 60
            )

            // 展示样本图片
            if (templateInfo.imgType == I2VUploadImgType.GROUP.type) {
                // 多图类型：隐藏提示和第二张样本，只展示一张样本
                binding.sampleTip1.visibility = View.GONE
                binding.sampleImage2.visibility = View.GONE

                rawMaterial.sampleList.first().let { sample ->
                    val imageUrl = sample.i2VSampleOriginUrl?.ifEmpty { sample.cacheFileName }
                        ?: sample.cacheFileName
                    ImageLoader2.loadRounded(
                        binding.sampleImage1,
                        imageUrl,
                        radius = DimenUtil.dpToPx(24, this)

                    )
                }
            } else {
                // 其他类型：依次展示前两张样本图
                val firstSample = rawMaterial.sampleList.first()
                val firstUrl = firstSample.i2VSampleOriginUrl?.ifEmpty { firstSample.cacheFileName }
                    ?: firstSample.cacheFileName
                ImageLoader2.loadRounded(
                    binding.sampleImage1,
                    firstUrl,
                    radius = DimenUtil.dpToPx(24, this)
                )
                if (rawMaterial.sampleList.size > 1) {
                    val secondSample = rawMaterial.sampleList[1]
                    val secondUrl = secondSample.i2VSampleOriginUrl?.ifEmpty { secondSample.cacheFileName }
                        ?: secondSample.cacheFileName
                    ImageLoader2.loadRounded(
                        binding.sampleImage2,
                        secondUrl,
                        radius = DimenUtil.dpToPx(24, this)
                    )
                }
            }
        }
    }

    /**
     * 显示样本信息：提示图片和视频
     */
    private fun showSampleInfo() {
        viewModel.getListItem()?.let { item ->
            //展示提示图片
            item.thumbUrl.let { imageUrl: CharSequence ->
                when {
                    imageUrl.isNotEmpty() -> {
                        binding.promptImage.isVisible = true
                        ImageLoader2.loadRounded(
                            binding.promptImage,
                            imageUrl.trim().toString(),
                            radius = DimenUtil.dpToPx(24, binding.promptImage.context)
                        )
                        binding.promptImage.outlineProvider =
                            object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    outline.setRoundRect(
                                        0,
                                        0,
                                        view.width,
                                        view.height,
                                        DimenUtil.dpToPxFloat(24, view.context)
                                    )
                                }
                            }
                        binding.promptImage.clipToOutline = true
                    }
                }
            }
            item.videoUrl.let { videoUrl: String ->
                if (videoUrl.isEmpty() || !videoUrl.startsWith(StringDecoder.decode(""))) {
                    binding.playerView.visibility = View.GONE
                    return
                }
                playVideo(videoUrl)
            }
        }
    }

    /**
     * 切换到制作中的UI
     */
    private fun switchToMakingUI() {
        Tracker.trackPageShow(viewModel.getTip(), viewModel.getItemName())
        // 隐藏输入相关的UI
        hideViewsWithAnimation(binding.inputGroup) {
            binding.inputGroup.visibility = View.GONE
            // 显示制作中的UI组件
            binding.progressHint.visibility = View.INVISIBLE
            binding.makingContent.visibility = View.VISIBLE
            //播放动画
            binding.makingAnimation.playAnimation()
        }
        // 更新提示文本
        val fullText = StringDecoder.decode("")
        val highlightText = StringDecoder.decode("")

        val spannableString = SpannableString(fullText)
        val startIndex = fullText.indexOf(highlightText)
        val endIndex = startIndex + highlightText.length

        // 高亮特定字符串
        spannableString.setSpan(
            android.text.style.ForegroundColorSpan(ColorHelper.parseColor(StringDecoder.decode(""))),
            startIndex,
            endIndex,
            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tipText.text = spannableString

        // 启动进度条动画
        startProgressAnimation()
        // 展示制作中的样本数据
        showSampleInfo()
    }

    /**
     * 依次隐藏组内的所有View，全部动画结束后回调
     */
    private fun hideViewsWithAnimation(group: Group, onAllAnimationsEnd: () -> Unit) {
        val totalViews = group.referencedIds.size
        var completedAnimations = 0
        for (id in group.referencedIds) {
            val view = findViewById<View>(id)
            view.slideOutLeft {
                if (++completedAnimations == totalViews) {
                    onAllAnimationsEnd()
                }
            }
        }
    }

    /**
     * 启动进度条动画
     */
    private fun startProgressAnimation() {
        // 取消之前的动画
        progressAnimator?.cancel()
        val max: Int = binding.progressBar.max
        val activity = this

        // 创建进度动画，从30到最大值，持续5分钟
        val animator = ValueAnimator.ofInt(30, max).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300000L // 5分钟
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                activity.binding.progressBar.progress = progress
            }
        }
        progressAnimator = animator

        animator.start()

        // 二级进度条无限增长动画
        val secondaryProgressAnimator = ValueAnimator.ofInt(0, max).apply {
            duration = 5000L // 每次循环的时长
            repeatMode = ValueAnimator.RESTART // 从头开始播放
            repeatCount = ValueAnimator.INFINITE // 无限循环
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                val secondaryProgress = animation.animatedValue as Int
                activity.binding.progressBar.secondaryProgress = secondaryProgress
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    // 如果进度动画已结束，停止二级进度动画
                    if (activity.progressAnimator?.isRunning != true) {
                        cancel()
                    }
                }
            })
        }
        secondaryAnimator = secondaryProgressAnimator
        secondaryProgressAnimator.start()
    }

    /**
     * 对数据进行监听
     */
    private fun observeData() {
        // 制作完成，跳转结果页
        viewModel.getVideoResult().observe(this) { video ->
            navigateToResult(video)
        }
        // 返回结果到上级页面
        viewModel.getMessage().observe(this) { resultPath ->
            returnResult(resultPath)
        }
    }

    /**
     * 导航到结果页面
     */
    private fun navigateToResult(video: I2VTaskResultVideo) {
        I2VResultActivity.start(this, video, viewModel.getItemName())
        finish()
    }

    /**
     * 返回结果到上级页面
     */
    private fun returnResult(resultPath: String) {
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT_PATH, resultPath)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        val activity = this

        binding.makeButton.setOnClickListener { view ->
            //埋点
            Tracker.trackClick(
                activity.viewModel.getPlaceholder(),
                StringDecoder.decode(""),
                activity.viewModel.getItemName()
            )
            // 检查VIP状态
            activity.checkVipAndStart()
        }

        // 返回按钮
        binding.backButton.setOnClickListener {
            activity.onBackPressed()
        }
    }

    /**
     * 检查VIP状态并开始制作
     */
    private fun checkVipAndStart() {
        if (AppState.isVip) {
            // 已是vip 开始制作
            startMaking()
        } else {
            // 不是vip 显示会员弹窗
            VipDialogHelper.showVipDialog(
                this,
                param = VipViewCommon.Params(
                    VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                    functionScene = FunctionScene.IMG_TO_VIDEO
                ),
                listener = object : Closeable {
                    override fun onClose() {

                    }

                    override fun onGrantSuccess() {
                        // 发放权益，直接开始制作
                        startMaking()
                    }

                }
            )
        }
    }

    /**
     * 开始制作视频
     */
    private fun startMaking() {
        // 展示制作中UI并绑定数据
        switchToMakingUI()
        // 开始制作流程
        viewModel.submitTask(this)//执行任务
    }

    override fun onBackPressed() {
        if (viewModel.isSubmitting()) {
            // 埋点：返回按钮点击
            Tracker.trackClick(
                viewModel.getTip(),
                StringDecoder.decode(""),
                viewModel.getItemName()
            )
            showUnfinishedDialog()
        } else {
            // 未在制作中
            // 埋点：返回按钮点击
            Tracker.trackClick(
                viewModel.getPlaceholder(),
                StringDecoder.decode(""),
                viewModel.getItemName()
            )
            val activityWeekRef = WeakReference(this)
            val rawMaterial = viewModel.getListItem() ?: return
            // 返回上一步，回到选图页面
            val folderName = false
            val multiImage = rawMaterial.imgType == I2VUploadImgType.GROUP.type
            val autoFaceDetection =
                rawMaterial.checkFace == 1//是否有自动人脸居中功能
            val needCreateTime = rawMaterial.phToVodGraphDtos.filter {
                it.combinType == if (rawMaterial.imgType == 0) 0 else 1
            }.map {
                I2VSampleItem(
                    sampleImgUrl = it.graphUrl,
                    sampleImgId = it.graphId,
                    i2VImgMakeType = it.combinType
                )
            }
            val params = I2VImgSelectParams(
                isCheckFace = autoFaceDetection,
                isSingleImgType = !multiImage,
                sampleList = needCreateTime
            )
            FaceMediaPicker.selectImgToVideo(
                this,
                selectImgParams = params,
                altOpenType = folderName,
                callback = object : ImagesCallback {
                    override fun cancel() {
                        activityWeekRef.get()?.finish()
                    }

                    override fun onPicked(result: List<LocalMedia>) {
                        val activity = activityWeekRef.get() ?: return
                        viewModel.getListItem()?.apply {
                            val material = I2VHelper.buildRawMaterial(result, this)
                            I2VMakingActivity.start(activity, material)
                            activity.finish()
                        }
                    }

                })
        }
    }

    /**
     * 显示未完成提示弹窗
     */
    private fun showUnfinishedDialog() {
        val activity = this
        // 显示提示弹窗
        I2VUnFinishTipDialog.show(
            this,
            object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    setResult(Activity.RESULT_OK)
                    activity.finish()//关闭当前页面
                }
            }
        )
    }

    companion object {
        // 请求码常量
        const val REQUEST_CODE = 10000
        private val EXTRA_MATERIAL = StringDecoder.decode("")
        @JvmField
        val EXTRA_RESULT_PATH = StringDecoder.decode("")
        fun start(from: Activity, data: I2VMakeRawMaterial) {
            val intent = Intent(from, I2VMakingActivity::class.java)
            intent.putExtra(EXTRA_MATERIAL, data)
            from.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onDestroy() {
        progressAnimator?.cancel()
        secondaryAnimator?.cancel()
        super.onDestroy()
    }

    override fun isStatusBarLightMode(): Boolean {
        return false
    }
}
