/*
 * Runs an image matting editor: a background image, a foreground image and a canvas of cut-out
 * bitmaps, all built from the material passed in the intent. Adding or replacing a cut-out checks
 * storage permission, opens the material picker for a result, and passes the picked file to the
 * view model to segment. The view model's resultPath LiveData brings the cut-out back, and Glide
 * decodes it onto the canvas. The loading and showProgress flags, set before the picker opens,
 * decide whether a picked file replaces the selected element, is added as a new one, or becomes
 * the background. Confirm captures the image frame, writes it as a JPEG under DCIM/diy and
 * broadcasts a media scan, and tipShown is shared by both permission flows.
 */
package com.daltelix.axxx.substitute.main.page

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.base.BaseSubstituteActivity
import com.quaronia.substitute.common.LocalFile
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import com.quaronia.substitute.product.high.DataParseModel
import com.quaronia.substitute.view.CenterToast
import com.daltelix.axxx.substitute.R
import com.daltelix.axxx.substitute.databinding.AixuanxiuxiuActivityImageMattingDetailBinding
import com.daltelix.axxx.substitute.main.bean.AiXuanXiuXiuImageMattingMaterial
import com.daltelix.axxx.substitute.main.stickerview.AiXuanXiuXiuImageMattingView
import com.daltelix.axxx.substitute.main.vm.AiXuanXiuXiuImageMattingDetailVM
import kotlinx.coroutines.launch
import unnamed.CanvasBitmapData
import unnamed.FeatureFlags
import unnamed.ImageLoader
import unnamed.ImageTarget
import unnamed.ImageTransition
import unnamed.PermissionHelper
import unnamed.StatusBarHelper
import unnamed.ToastHelper
import unnamed.isNotNullOrEmpty
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implements the canvas ActionCallback, so the canvas view calls the replace, copy, delete, mirror
 * and scale/rotate handlers below.
 */
class AiXuanXiuXiuImageMattingDetailActivity :
    BaseSubstituteActivity<AixuanxiuxiuActivityImageMattingDetailBinding>(), View.OnClickListener,
    AiXuanXiuXiuImageMattingView.ActionCallback {

    private val viewModel by lazy {
        createViewModel(AiXuanXiuXiuImageMattingDetailVM::class.java)
    }

    /**
     * Shared by selectMaterial and saveBitmap: once true, later requests in this activity instance
     * skip the pre-tips dialog and call requestPermission directly.
     */
    private var tipShown = false

    companion object {
        const val ITEM_EXTRA_KEY = "key_item"

        /**
         * Puts the material in the intent extras under ITEM_EXTRA_KEY; initData reads it back with
         * getSerializableExtra and a non-null cast.
         */
        fun start(context: Context, item: AiXuanXiuXiuImageMattingMaterial) {
            val intent = Intent()
            intent.putExtra(ITEM_EXTRA_KEY, item)
            intent.setClass(context, AiXuanXiuXiuImageMattingDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(com.quaronia.substitute.R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .init()
        // Listeners and LiveData observers are registered before initData, so they already exist
        // when the first images start loading.
        initListeners()
        initData()
    }

    override fun onReplaceClicked() {
        // loading = true tells onResourceReady to swap out the selected element, and showProgress
        // = false sends the picked file to segmentation in onActivityResult.
        viewModel.loading = true
        viewModel.showProgress = false
        viewModel.cutoutPath = "抠图模块点击替换抠图"
        selectMaterial()
    }

    override fun onCopyClicked() {
    }

    override fun onDeleteClicked(count: Int) {
        // Deletes only while more than one element exists, so the canvas keeps at least one; with
        // count 1 the toast shows and nothing is removed.
        if (count > 1) {
            mBinding.cvImage.removeSelectedElement()
        } else {
            ToastHelper.show("至少保留一个人像噢~", this)
        }
    }

    override fun onMirrorClicked() {
    }

    override fun onScaleRotateFinished() {
    }

    fun initData() {
        StatusBarHelper.setup(this)
        mBinding.cvImage.setNeedAutoUnSelect(false)
        // The non-null cast throws if the extra is absent, so start must be used to open this
        // screen.
        val item =
            intent.getSerializableExtra(ITEM_EXTRA_KEY) as AiXuanXiuXiuImageMattingMaterial
        val videoUrl = item.videoUrl
        val uiJsonUrl = item.uiJsonUrl
        val extraJsonUrl = item.extraJsonUrl
        if (isNotNullOrEmpty(videoUrl)) {
            ImageLoader.load(this, videoUrl, mBinding.ivBackgroundImage)
        }
        if (isNotNullOrEmpty(uiJsonUrl)) {
            ImageLoader.load(this, uiJsonUrl, mBinding.ivForegroundImage)
        }
        if (isNotNullOrEmpty(extraJsonUrl)) {
            // The extraJsonUrl image becomes a canvas element only when FeatureFlags.isDisabled
            // returns false; the canvas is cleared first, so it ends up as the only element.
            if (FeatureFlags.isDisabled(this).not()) {
                mBinding.cvImage.clearElements()
                extraJsonUrl?.let { loadExtraJson(it, true) }
            }
        }
    }

    fun initListeners() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvAddImage.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.layoutLoading.setOnClickListener(this)
        mBinding.cvImage.setOnReplaceClickCallBack(this)
        // Loading state, error text and segmented result paths all come from the view model and
        // are handled on the main thread by these observers.
        viewModel.loadingState.observe(this) { handleLoadingState(it) }
        viewModel.errorMessage.observe(this) { showFailMessage(it) }
        viewModel.resultPath.observe(this) { handleImageSelected(it) }
    }

    private fun loadExtraJson(s: String, show: Boolean = false) {
        // Posting to the canvas view defers the decode and add until the view's queue runs, so it
        // happens after the view is attached rather than during initView.
        mBinding.cvImage.post {
            loadBitmapIntoCanvas(s, show)
        }
    }

    private fun loadBitmapIntoCanvas(imageUrl: String, show: Boolean) {
        // Glide decodes the URL or path to a Bitmap, and each result is wrapped in a
        // CanvasBitmapData carrying its own width, height and the show flag.
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : ImageTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                    val item = CanvasBitmapData(
                        this@AiXuanXiuXiuImageMattingDetailActivity,
                        resource,
                        resource.width,
                        resource.height,
                        show
                    )

                    // In the replace flow, the selected element is removed before the new one is
                    // added, and loading is reset so later results are appended instead of
                    // replacing.
                    if (viewModel.loading) {
                        mBinding.cvImage.removeSelectedElement()
                        mBinding.cvImage.addElement(item)
                        viewModel.loading = false
                    } else {
                        // In the add flow, everything is unselected before adding, so only the new
                        // element can end up selected.
                        mBinding.cvImage.unselectAll()
                        mBinding.cvImage.addElement(item)
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_confirm -> {
                // Saving needs at least one canvas element; an empty or null list only shows a
                // toast.
                if (mBinding.cvImage.elementList.isNullOrEmpty().not()) {
                    saveImage()
                } else {
                    ToastHelper.show("至少添加一张人脸图片噢~", this)
                }
            }

            R.id.tv_add_image -> {
                // loading = false makes the segmented result an additional element rather than a
                // replacement.
                viewModel.loading = false
                viewModel.showProgress = false
                viewModel.showProgress = false
                viewModel.cutoutPath = "抠图模块点击新增抠图"
                selectMaterial()
            }
        }
    }

    private fun selectMaterial() {
        // There are three paths: with permission held, the picker opens at once; on the first
        // request, the pre-tips dialog comes before the system request; on later requests, the
        // system request runs directly. Denial does nothing.
        lifecycleScope.launch {
            if (PermissionHelper.hasPermissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                SubstituteSelectMaterialActivity.start(this@AiXuanXiuXiuImageMattingDetailActivity)
            } else if (!tipShown) {
                PermissionPreTipsDialog.show(this@AiXuanXiuXiuImageMattingDetailActivity) {
                    requestPermission(
                        granted = {
                            SubstituteSelectMaterialActivity.start(this@AiXuanXiuXiuImageMattingDetailActivity)
                        },
                        denied = { }
                    )
                }
                // tipShown is set as soon as the dialog is shown, not when the user closes it.
                tipShown = true
            } else {
                requestPermission(
                    granted = {
                        SubstituteSelectMaterialActivity.start(this@AiXuanXiuXiuImageMattingDetailActivity)
                    },
                    denied = { }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1028 with RESULT_OK is handled; any other result falls through to the
        // superclass alone.
        if (requestCode == 1028 && resultCode == Activity.RESULT_OK) {
            // activity销毁状态下不允许操作
            if (data != null && data.hasExtra("localFile") && isDestroyed.not() && isFinishing.not()) {
                val item = data.getSerializableExtra("localFile") as LocalFile
                // Stops quietly if the picked path is empty or the file no longer exists on disk.
                if (!isNotNullOrEmpty(item.path) || FileUtils.isFileExists(item.path).not()) {
                    return
                }
                // With loading true or showProgress false, the file goes to segmentation and the
                // spinner shows until loadingState or resultPath hides it; otherwise it simply
                // becomes the background.
                if (viewModel.loading || viewModel.showProgress.not()) {
                    showLoading()
                    viewModel.requestSegmentPortraitPic(item.path)
                } else {
                    ImageLoader.load(this, item.path, mBinding.ivBackgroundImage)
                    ToastHelper.show("添加背景成功~", this)
                }
            }
        }
    }

    private fun saveImage() {
        // Selection handles are cleared and the back button and action bar are hidden before the
        // frame is captured; both callbacks make the two controls visible again.
        mBinding.cvImage.unselectAll()
        mBinding.ivBack.visibility = View.GONE
        mBinding.layoutActions.visibility = View.INVISIBLE
        val bitmap = DataParseModel.captureBitmap(this, mBinding.flImage)
        // The file name is the current time in milliseconds, so each save writes a new file such
        // as <millis>.jpg.
        saveBitmap(this, bitmap, "${System.currentTimeMillis()}", onSuccess = {
            mBinding.ivBack.visibility = View.VISIBLE
            mBinding.layoutActions.visibility = View.VISIBLE
            if (it != null) CenterToast(this).show("保存成功") else ToastHelper.show("保存失败", this)
        }, onFail = {
            ToastHelper.show("请授予存储权限", this)
            mBinding.ivBack.visibility = View.VISIBLE
            mBinding.layoutActions.visibility = View.VISIBLE
        })
    }

    /**
     * 保存位图到相册
     * @param context Context
     * @param bitmap 要保存的位图
     */
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        title: String,
        onSuccess: (String?) -> Unit,
        onFail: () -> Unit
    ) {
        // Follows the same tipShown rule as selectMaterial but with save-specific tip text, and
        // onSuccess receives the saved path or null.
        if (PermissionHelper.hasPermissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            onSuccess.invoke(saveBitmapToGallery(context, bitmap, title))
        } else if (tipShown) {
            requestPermission(
                "保存图片需要授予相册存储权限，用于App保存图片至您的多媒体内容库中",
                granted = { onSuccess.invoke(saveBitmapToGallery(context, bitmap, title)) },
                denied = { onFail.invoke() })
        } else {
            PermissionPreTipsDialog.show(this, "保存图片需要授予相册存储权限，用于App保存图片至您的多媒体内容库中") {
                requestPermission(
                    "保存图片需要授予相册存储权限，用于App保存图片至您的多媒体内容库中",
                    granted = { onSuccess.invoke(saveBitmapToGallery(context, bitmap, title)) },
                    denied = { onFail.invoke() })
            }
            tipShown = true
        }
    }

    private fun buildSavePath(title: String): String {
        val separator = File.separator
        // Builds <external DCIM>/diy/<title>.jpg; the mkdirs result is ignored, so a missing
        // folder shows up later as an exception when the file stream opens.
        val dirPath = PathUtils.getExternalDcimPath() + separator + "diy"
        val dir = File(dirPath)
        dir.mkdirs()
        return "${dir.absolutePath}$separator$title.jpg"
    }

    /**
     * Returns the written path, or null when any step throws or the image is not written; onSuccess still receives that null.
     */
    private fun saveBitmapToGallery(context: Context, bitmap: Bitmap, title: String): String? {
        try {
            val path = buildSavePath(title)
            val fos = FileOutputStream(path)
            // Quality 100 on JPEG; the stream is flushed and closed before the written flag is
            // checked.
            val written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            // If compress reports failure, null is returned before the bitmap is recycled or a
            // scan is sent.
            if (!written) return null
            if (!bitmap.isRecycled) {
                // After this point the captured bitmap can no longer be drawn.
                bitmap.recycle()
            }
            //回收view生成的bitmap
            val uri = Uri.parse("file://$path")
            val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scannerIntent.data = uri
            context.sendBroadcast(scannerIntent)
            return path
        } catch (e: Exception) {
            // Any failure, including opening the stream, is printed and results in null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 请求存储权限（使用协程方式）
     */
    private suspend fun checkStoragePermission(tipTxt: String): Boolean {
        if (PermissionHelper.hasPermissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            return true
        }
        // suspendCoroutine turns the grant and deny callbacks into a Boolean, resuming with true
        // on grant and false on denial.
        return suspendCoroutine { continuation ->
            PermissionHelper.requestPermission(
                this@AiXuanXiuXiuImageMattingDetailActivity,
                listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                tipTxt,
                { continuation.resume(true) },
                { continuation.resume(false) },
                true
            )
        }
    }

    private fun requestPermission(
        tipTxt: String = "权限仅用于获取相册图片进行作品制作，用完即删，不会保留您的人脸照片和数据信息，请知悉",
        granted: () -> Unit,
        denied: () -> Unit,
    ) {
        // Launched in lifecycleScope, so a pending check is cancelled when the activity is
        // destroyed and neither callback runs.
        lifecycleScope.launch {
            if (checkStoragePermission(tipTxt)) {
                granted.invoke()
            } else {
                denied.invoke()
            }
        }
    }

    private fun loadMaterial(item: AiXuanXiuXiuImageMattingMaterial) {
        val videoUrl = item.videoUrl
        if (isNotNullOrEmpty(videoUrl)) {
            ImageLoader.load(this, videoUrl, mBinding.ivBackgroundImage)
        }
        val uiJsonUrl = item.uiJsonUrl
        if (isNotNullOrEmpty(uiJsonUrl)) {
            ImageLoader.load(this, uiJsonUrl, mBinding.ivForegroundImage)
        }
        val extraJsonUrl = item.extraJsonUrl
        // Unlike initData, the extraJsonUrl image replaces the canvas contents only while
        // viewModel.enabled is true or the canvas is empty.
        if (isNotNullOrEmpty(extraJsonUrl) && (viewModel.enabled || mBinding.cvImage.elementList.isEmpty())) {
            mBinding.cvImage.clearElements()
            extraJsonUrl?.let { loadExtraJson(it, true) }
        }
    }

    private fun showLoading() {
        // Clearing first means repeated calls restart the spinner rather than start a second
        // animation.
        mBinding.ivLoading.clearAnimation()
        // 加载动画
        val animation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.aixuanxiuxiu_anim_loading)
        animation.interpolator = LinearInterpolator() // 设置插值器为线性插值器
        mBinding.ivLoading.startAnimation(animation)
        mBinding.layoutLoading.visibility = View.VISIBLE // 显示布局
    }

    private fun hideLoading() {
        mBinding.ivLoading.clearAnimation()
        mBinding.layoutLoading.visibility = View.GONE
        // Whenever the overlay hides, the view model's saving flag is also reset.
        viewModel.saving = false
    }

    private fun handleLoadingState(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun showFailMessage(failMsg: String) {
        ToastHelper.show(failMsg, this)
    }

    private fun handleImageSelected(path: String?) {
        // The overlay is hidden whatever the outcome, including for an empty or missing path.
        hideLoading()
        if (!isNotNullOrEmpty(path) || FileUtils.isFileExists(path).not()) {
            return
        }
        // The cut-out is added with show left at its default false, and enabled = false stops
        // loadMaterial from clearing the canvas unless it is empty.
        loadExtraJson(path!!)
        viewModel.enabled = false
    }

}
