package com.quaronia.finevideo.module.fuseface.page

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceEditBinding
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceEditVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewConvertListAdapter
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.module.videoeffect.preview.back.VideoEffectPreviewBackDialog
import com.quaronia.finevideo.module.wallpaper.NiceWallpaperPreviewActivity
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ColorHelper
import unnamed.DensityUtils as DimensionUtils
import unnamed.ImageLoader
import unnamed.Logger as LogUtils
import unnamed.ReportManager
import unnamed.RoundedCornersTransformation2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastHelper
import unnamed.UserManager
import unnamed.WallpaperResultCallback
import unnamed.WallpaperSetter

/**
 * 图片融合编辑界面
 */
class FuseFaceEditActivity : BaseVBActivity<ActivityFuseFaceEditBinding, FuseFaceEditVM>() {

    companion object Launcher {
        @JvmField
        val TAG_EVENT_ID: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_VIDEO_DETAIL: String = StringDecoder.decode("", "")

        fun start(context: Context, model: VideoDetailModel) {
            val intent = Intent().apply {
                putExtra(StringDecoder.decode("", ""), model)
                setClass(context, FuseFaceEditActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    private val listAdapter by lazy { AIFacePreviewConvertListAdapter() }
    private var loadingAnimator: ObjectAnimator? = null

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColorInt(ColorHelper.parseColor(StringDecoder.decode("", "")))
            .fitsSystemWindows(true)
            .init()
    }

    override fun initData() {
        val extra = intent.getSerializableExtra(EXTRA_VIDEO_DETAIL)
        val videoDetail = (extra as? VideoDetailModel)
        if (videoDetail != null) {
            viewModel.setVideoDetail(videoDetail)
            ReportManager.setTrackInfo(
                VideoEffectTrackInfo(
                    lockType = videoDetail.templateLockType,
                    templateType = StringDecoder.decode("", ""),
                    templateCategory = videoDetail.categoryName.orEmpty(),
                    templateName = videoDetail.templateName.orEmpty(),
                    template = videoDetail.categoryName + "-" + videoDetail.templateName,
                    templateId = videoDetail.templateId.orEmpty()
                )
            )
            reportPageView()
        } else {
            ToastHelper.show(R.string.toast_get_template_detail_faild, this)
            return
        }

        openMaterialSelection()
    }

    override fun initListener() {
        initConvertList()
        initLoadingAnimator()
        binding.ivBack.setOnClickListener { onBackClick() }
        binding.ivReplaceBtn.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            if (viewModel.isLoadingValue) {
                ToastHelper.show(StringDecoder.decode("", ""), this)
                return@setOnClickListener
            }
            openMaterialSelection()
        }
        binding.tvBtnSelectPictureToMake.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            if (viewModel.isLoadingValue) {
                ToastHelper.show(StringDecoder.decode("", ""), this)
                return@setOnClickListener
            }
            openMaterialSelection()
        }
        binding.tvBtnMake.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            if (viewModel.isLoadingValue) {
                ToastHelper.show(StringDecoder.decode("", ""), this)
                return@setOnClickListener
            }
            viewModel.saveVideo()
        }
        binding.tvBtnSetWallpaper.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            lifecycleScope.launch {
                val path = viewModel.getTempFilePath()
                withContext(Dispatchers.Main) {
                    if (UserManager.isLogin()) {
                        viewModel.setLoading(true)
                        WallpaperSetter.setWallpaper(path, true, this@FuseFaceEditActivity, object :
                            WallpaperResultCallback {
                            override fun onResult(success: Boolean) {
                                viewModel.setLoading(false)
                                onWallpaperResult(success)
                            }
                        })
                    } else {
                        NiceWallpaperPreviewActivity.start(
                            this@FuseFaceEditActivity,
                            path
                        )
                    }
                }
            }
        }

        // 观察 ViewModel 中的 LiveData
        viewModel.getLoading().observe(this) { isLoading -> setLoadingVisible(isLoading) }
        viewModel.getStatusMessage().observe(this) { path -> onPreviewPathChanged(path) }
        viewModel.getImageListLive().observe(this) { list -> onConvertListChanged(list) }
        viewModel.getToastMessage().observe(this) { message -> onToastMessage(message) }
        viewModel.getResultIntent().observe(this) { intent -> onNavigateToResult(intent) }
        viewModel.getSelectedIndex().observe(this) { index -> onItemProgressChanged(index) }
    }

    private fun applySelectedFile(file: LocalFile) {
        val video = viewModel.videoDetailModel
        val pr = video?.configJsonUrl
        val pb = viewModel.videoDetailModel?.uiJsonUrl
        val mask = viewModel.videoDetailModel?.extraJsonUrl

        if (StringUtils2.isEmpty(file.path) || StringUtils2.isEmpty(pr) || StringUtils2.isEmpty(pb) || StringUtils2.isEmpty(
                mask
            )
        ) {
            viewModel.setLoading(false)
            viewModel.reportEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + file.path +
                    StringDecoder.decode("", "") + pr +
                    StringDecoder.decode("", "") + pb +
                    StringDecoder.decode("", "") + mask
            )
            return
        }

        viewModel.reportEvent(StringDecoder.decode("", ""))

        Glide.with(binding.ivPreview)
            .asBitmap()
            .load(file.path)
            .into(binding.ivPreview)

        viewModel.requestFuseFace(
            file.path, pb!!, pr!!, mask!!
        )
    }

    private fun openMaterialSelection() {
        viewModel.reportEvent(
            StringDecoder.decode("", "")
        )
        SelectMaterialActivity.start(this, 10)
    }

    private fun onPreviewPathChanged(path: String?) {
        if (StringUtils2.isEmpty(path)) {
            showDefaultCover()
        } else {
            setHandleButtonsVisible(true)
            val roundedCorners = RoundedCornersTransformation2(this, 10)
            // 预览数据为 Base64 编码的图片
            Glide.with(this)
                .asBitmap()
                .load(Base64.decode(path, Base64.NO_WRAP))
                .transform(roundedCorners)
                .into(binding.ivPreview)
        }
    }

    private fun onConvertListChanged(list: ArrayList<String>) {
        listAdapter.setNewData(list)
        if (list.isEmpty()) {
            showDefaultCover()
        }
    }

    private fun onToastMessage(message: String) {
        ToastHelper.show(message, this)
        val list = viewModel.getImageListLive().value ?: arrayListOf()
        if (list.isNotEmpty()) {
            viewModel.selectItem(list.lastIndex)
        } else {
            showDefaultCover()
        }
    }

    private fun onNavigateToResult(intent: Intent) {
        LogUtils.i(
            FuseFaceEditVM.TAG,
            StringDecoder.decode("", "")
        )
        intent.setClass(this, FuseFaceResultActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun initLoadingAnimator() {
        loadingAnimator = ObjectAnimator.ofInt(
            binding.pbLoading,
            StringDecoder.decode("", ""),
            0,
            9900
        ).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int / 100
                binding.tvLoadingProgress.text = "$progress%"
            }
            duration = 5000
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        if (show) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    private fun showDefaultCover() {
        setHandleButtonsVisible(false)
        val coverGifUrl = viewModel.videoDetailModel?.coverGifUrl
        ImageLoader.loadImage(this, coverGifUrl, binding.ivPreview, 10)
    }

    private fun setHandleButtonsVisible(visible: Boolean) {
        if (visible) {
            binding.llBtnHandle.visibility = View.VISIBLE
            binding.tvBtnSelectPictureToMake.visibility = View.GONE
        } else {
            binding.llBtnHandle.visibility = View.GONE
            binding.tvBtnSelectPictureToMake.visibility = View.VISIBLE
        }
    }

    private fun initConvertList() {
        binding.rvConvertList.layoutManager = LinearLayoutManager(
            binding.rvConvertList.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvConvertList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = DimensionUtils.dp2px(10, this@FuseFaceEditActivity)
            }
        })
        listAdapter.bindToRecyclerView(binding.rvConvertList)
        listAdapter.setOnItemClickListener { _, _, position ->
            if (viewModel.isLoadingValue) {
                ToastHelper.show(
                    StringDecoder.decode("", ""),
                    binding.rvConvertList.context
                )
            } else {
                viewModel.selectItem(position)
            }
        }
        listAdapter.setOnItemLongClickListener { _, _, position ->
            trackClick(StringDecoder.decode("", ""))
            if (viewModel.isLoadingValue) {
                ToastHelper.show(
                    StringDecoder.decode("", ""),
                    binding.rvConvertList.context
                )
                return@setOnItemLongClickListener true
            }
            AIFacePreviewRemoveImgDialog(this) {
                viewModel.removeImageAt(position)
            }.showPopupWindow()
            true
        }
    }

    private fun onItemProgressChanged(index: Int) {
        listAdapter.setProgress(index)
    }

    private fun onBackClick() {
        if (viewModel.isLoadingValue) {
            return
        }
        trackClick(StringDecoder.decode("", ""))
        VideoEffectPreviewBackDialog.newInstance({
            openMaterialSelection()
        }, true).show(
            supportFragmentManager,
            FuseFaceEditVM.TAG + StringDecoder.decode("", "")
        )
    }

    private fun onWallpaperResult(success: Boolean) {
        if (success) {
            ToastHelper.show(StringDecoder.decode("", ""), this)
            ReportManager.reportWallpaper(TAG_EVENT_ID)
            viewModel.saveVideo(true)
        } else {
            ToastHelper.show(StringDecoder.decode("", ""), this)
        }
    }

    private fun reportPageView() {
        ReportManager.getTrackInfo()?.let {
            ReportManager.reportPage(TAG_EVENT_ID, "", it)
        }
    }

    override fun handleBack() {
        onBackClick()
    }

    private fun trackClick(eid: String) {
        ReportManager.reportClick(TAG_EVENT_ID, eid, null, "", ReportManager.getTrackInfo())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1028) {
            if (resultCode == RESULT_CANCELED) {
                // 用户取消选择素材且当前没有预览时显示默认封面。
                if (StringUtils2.isEmpty(viewModel.getStatusMessage().value)) {
                    showDefaultCover()
                }
            } else if (resultCode == RESULT_OK && data != null &&
                data.hasExtra(StringDecoder.decode("", ""))
            ) {
                val file = data.getSerializableExtra(
                    StringDecoder.decode("", "")
                ) as LocalFile
                if (StringUtils2.isNotEmpty(file.path)) {
                    applySelectedFile(file)
                }
            }
        }
    }
}
