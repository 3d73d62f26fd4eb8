package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.utils.FileUtils
import unnamed.ShareUtils
import unnamed.UserManager

/**
 * The page of a finished making (not in the first commit): written from its callers' start, with
 * the making's info (a FaceMakingInfo's JSON), whether it came from the editor, whether a free
 * material may be used and whether it has been. It shows the saved work (the public copy, else the
 * private one) and offers sharing it, and, on a watermarked work of a non-member, its removal
 * through [RemoveWatermarkAdDialog] (a watched ad takes the mark off: the work is the unmarked
 * private copy from then on); done closes it.
 */
class CompletedActivity : AppCompatActivity() {

    var info: FaceMakingInfo? = null
        private set
    lateinit var shareButton: Button
        private set
    lateinit var removeWatermarkButton: Button
        private set
    private var watermarkRemoved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = runCatching { Gson().fromJson(intent.getStringExtra(EXTRA_INFO), FaceMakingInfo::class.java) }.getOrNull()
        val work = ImageView(this)
        val share = Button(this).apply { setText(R.string.completed_share_q4) }
        shareButton = share
        removeWatermarkButton = Button(this).apply { setText(R.string.completed_remove_watermark_q4) }
        val done = Button(this).apply { setText(R.string.completed_done_q4) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(work, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(share)
            addView(removeWatermarkButton)
            addView(done)
        })
        val path = workPath()
        if (path.isNotEmpty()) Glide.with(this).load(path).into(work)
        removeWatermarkButton.isVisible = info?.hasWatermark == true && !UserManager.isVip()
        removeWatermarkButton.setOnClickListener {
            RemoveWatermarkAdDialog(this) { rewarded ->
                if (rewarded) {
                    watermarkRemoved = true
                    removeWatermarkButton.isVisible = false
                    Glide.with(this@CompletedActivity).load(workPath()).into(work)
                }
            }.showPopupWindow()
        }
        share.setOnClickListener {
            val file = workPath()
            if (info?.isVideo == true) ShareUtils.shareSystemVideo(this, file, getString(R.string.text_share_video))
            else ShareUtils.shareSystemImage(this, file, getString(R.string.text_share_video))
        }
        done.setOnClickListener { finish() }
    }

    /** The saved work: its public copy, or the private one (also once its watermark is removed). */
    fun workPath(): String {
        val made = info ?: return ""
        return if (!watermarkRemoved && FileUtils.isFileExists(made.publicOutputFilePath)) made.publicOutputFilePath
        else made.privateOutputFilePath
    }

    companion object {
        const val EXTRA_INFO = "making_info"
        const val EXTRA_FROM_EDITOR = "from_editor"
        const val EXTRA_CAN_USE_FREE_MATERIAL = "can_use_free_material"
        const val EXTRA_MATERIAL_USED = "material_used"

        fun start(activity: Activity, path: String, isFromEditor: Boolean, canUseFreeMaterial: Boolean = false, isMaterialUsed: Boolean = false) {
            activity.startActivity(Intent(activity, CompletedActivity::class.java).apply {
                putExtra(EXTRA_INFO, path)
                putExtra(EXTRA_FROM_EDITOR, isFromEditor)
                putExtra(EXTRA_CAN_USE_FREE_MATERIAL, canUseFreeMaterial)
                putExtra(EXTRA_MATERIAL_USED, isMaterialUsed)
            })
        }
    }
}
