package com.quaronia.finevideo.module.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment

import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceCameraBinding
import com.quaronia.finevideo.module.camera.dialog.NoFaceDetectedDialog
import com.quaronia.finevideo.module.camera.vm.FaceCameraVM
import com.quaronia.finevideo.mvp.model.bean.CommonResult
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode

import java.io.File

import unnamed.CameraEventListener
import unnamed.ReportManager
import unnamed.StringDecoder

class FaceCameraActivity : BaseVBActivity<ActivityFaceCameraBinding, FaceCameraVM>(), View.OnClickListener {

    private var loadingAnimator: Animator? = null

    val cacheFileName = StringDecoder.decode("", "")

    override fun initData() {
        viewModel.setSaveToDatabase(intent.getBooleanExtra(EXTRA_SHOW_GUIDE, true))
        startLoadingAnimation()
        ReportManager.currentTrackInfo()?.let {
            ReportManager.trackEvent(StringDecoder.decode("", ""), it, null)
        }
    }

    override fun initListener() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.ivShoot.setOnClickListener(this)
        viewBinding.ivOverturn.setOnClickListener(this)
        viewBinding.ivChange.setOnClickListener(this)
        viewBinding.ivConfirm.setOnClickListener(this)
        viewBinding.pvPreview.setLifecycleOwner(this)
        viewBinding.pvPreview.addCameraListener(object : CameraEventListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                val imageFile = File(cacheDir, cacheFileName)
                result.toFile(imageFile) { file: File? ->
                    file?.let { viewModel.compressFile(it) }
                }
            }
        })

        viewModel.compressResultData.observe(this) { success: Boolean ->
            if (success) {
                viewBinding.ivImagePreview.setImageBitmap(BitmapFactory.decodeFile(viewModel.imagePath))
                viewBinding.clConfirm.visibility = View.VISIBLE
                viewBinding.clPreview.visibility = View.GONE
            } else {
                viewBinding.clPreview.visibility = View.VISIBLE
                viewBinding.clConfirm.visibility = View.GONE
            }
        }

        viewModel.checkResultData.observe(this) { result: CommonResult ->
            if (result.isSuccess) {
                ReportManager.currentTrackInfo()?.let {
                    ReportManager.trackEvent(StringDecoder.decode("", ""), it, null)
                }
                loadingAnimator?.cancel()
                viewBinding.ivLoading.setImageResource(R.mipmap.ic_face_camera_done)
                viewBinding.ivLoading.rotation = 0f
                viewBinding.tvLoading.setText(StringDecoder.decode("", ""))
                viewBinding.ivLoading.postDelayed({ returnLocalFile() }, 1000)
            } else {
                ReportManager.currentTrackInfo()?.let {
                    ReportManager.trackEvent(StringDecoder.decode("", ""), it, result.getMessage())
                }
                setLoading(false)
                NoFaceDetectedDialog(this, {
                    viewBinding.clPreview.visibility = View.VISIBLE
                    viewBinding.clConfirm.visibility = View.GONE
                    ReportManager.currentTrackInfo()?.let {
                        ReportManager.trackEvent(StringDecoder.decode("", ""), it, null)
                    }
                }).showPopupWindow()
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    fun returnLocalFile() {
        viewModel.imagePath?.let {
            setLoading(false)
            val imageFile = File(it)
            returnResult(LocalFile(imageFile.absolutePath, imageFile.length(), imageFile.lastModified()))
        }
    }

    fun returnResult(localFile: LocalFile) {
        val data = Intent()
        data.putExtra(StringDecoder.decode("", ""), localFile)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun startLoadingAnimation() {
        val animator = ObjectAnimator.ofFloat(viewBinding.ivLoading, StringDecoder.decode("", ""), 0f, 360f)
        animator.duration = 1000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        loadingAnimator = animator
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> handleBack()
            R.id.iv_shoot -> {
                if (viewBinding.pvPreview.getMode() == Mode.VIDEO) {
                    return
                }
                if (viewBinding.pvPreview.isTakingPicture()) {
                    return
                }
                viewBinding.pvPreview.takePicture()
                ReportManager.currentTrackInfo()?.let {
                    ReportManager.trackEvent(StringDecoder.decode("", ""), it, null)
                }
            }
            R.id.iv_overturn -> {
                if (viewModel.faceValid) {
                    viewBinding.pvPreview.setFacing(Facing.BACK)
                } else {
                    viewBinding.pvPreview.setFacing(Facing.FRONT)
                }
                viewModel.faceValid = !viewModel.faceValid
            }
            R.id.iv_change -> {
                viewBinding.clPreview.visibility = View.VISIBLE
                viewBinding.clConfirm.visibility = View.GONE
                ReportManager.currentTrackInfo()?.let {
                    ReportManager.trackEvent(StringDecoder.decode("", ""), it, null)
                }
            }
            com.daltelix.axxx.R.id.iv_confirm -> {
                setLoading(true)
                viewModel.checkAIFaceValid()
                ReportManager.currentTrackInfo()?.let {
                    ReportManager.trackEvent(StringDecoder.decode("", ""), it, null)
                }
            }
        }
    }

    fun setLoading(show: Boolean) {
        if (show) {
            viewBinding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!show) {
            loadingAnimator?.cancel()
            viewBinding.clLoading.visibility = View.GONE
        }
    }

    override fun handleBack() {
        if (viewBinding.clPreview.visibility == View.VISIBLE) {
            super.handleBack()
        } else {
            viewBinding.clPreview.visibility = View.VISIBLE
            viewBinding.clConfirm.visibility = View.GONE
        }
        ReportManager.currentTrackInfo()?.let {
            ReportManager.trackEvent(StringDecoder.decode("", ""), it, null)
        }
    }

    companion object Launcher {
        @JvmField
        val EXTRA_SHOW_GUIDE = StringDecoder.decode("", "")

        fun start(fragment: Fragment, showGuide: Boolean = true) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), showGuide)
            val mCtx = fragment.activity ?: return
            intent.setClass(mCtx, FaceCameraActivity::class.java)
            mCtx.startActivityForResult(intent, 1042)
        }
    }
}
