/*
 * Inflates a camera cover with gallery, face-toggle, capture, confirm and cancel controls, and
 * turns taps on them into calls on a single CameraBottomListener. A preview frame holds an image
 * view sized to the screen width and to a height from MeasureUtils.fitSize. showPreview and
 * hidePreview toggle that frame, and confirm and cancel reach the listener only while it is
 * visible. The listener sits in one nullable field, so taps before setCameraBottomListener do
 * nothing.
 */
package com.luck.lib.camerax.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.luck.lib.camerax.R
import com.noober.background.view.BLTextView
import unnamed.DisplayUtils
import unnamed.MeasureUtils

class CameraCoverLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation must come first: the lazy view lookups used below search this view's children
        // and would fail before the layout is added.
        LayoutInflater.from(context).inflate(R.layout.layout_camera_cover, this)
        val width = DisplayUtils.getScreenWidth(context)
        val height = DisplayUtils.getScreenHeight(context)
        val fitHeight = MeasureUtils.fitSize(width, height)
        clPreview.findViewById<ImageView>(R.id.ivPreview).layoutParams = FrameLayout.LayoutParams(width, fitHeight)
        ivGallery.setOnClickListener { cameraBottomListener?.onGallery() }
        ivFaceToggle.setOnClickListener { cameraBottomListener?.onFaceToggle() }
        cameraBtn.setListener(object : CameraButton.CaptureListener{
            override fun onCapture() {
                cameraBottomListener?.onCapture()
            }
        })
        clPreview.findViewById<BLTextView>(R.id.tvConfirm).setOnClickListener {
            // Taps are ignored while the preview frame is hidden, so confirm and cancel act only
            // on a shown preview.
            if (clPreview.visibility == View.VISIBLE) {
                cameraBottomListener?.onConfirm()
            }
        }
        clPreview.findViewById<BLTextView>(R.id.tvCancel).setOnClickListener {
            if (clPreview.visibility == View.VISIBLE) {
                cameraBottomListener?.onCancel()
            }
        }
    }

    private val ivGallery: ImageView by lazy {
        findViewById(R.id.ivGallery)
    }
    private val ivFaceToggle: ImageView by lazy {
        findViewById(R.id.ivFaceToggle)
    }
    private val cameraBtn: CameraButton by lazy {
        findViewById(R.id.cameraBtn)
    }
    private val clPreview: FrameLayout by lazy {
        findViewById(R.id.clPreview)
    }

    /**
     * The value is passed straight to CameraButton, which decides what a disabled capture button
     * does.
     */
    fun setButtonCaptureEnabled(enabled: Boolean) {
        cameraBtn.isButtonCaptureEnabled = enabled
    }

    fun hidePreview() {
        clPreview.visibility = View.GONE
    }

    fun showPreview() {
        this.clPreview.visibility = View.VISIBLE
    }

    fun getPreviewImageView(): ImageView {
        return clPreview.findViewById(R.id.ivPreview)
    }

    private var cameraBottomListener: CameraBottomListener? = null

    fun setCameraBottomListener(listener: CameraBottomListener) {
        cameraBottomListener = listener
    }

    interface CameraBottomListener {
        fun onCapture()
        fun onConfirm()
        fun onCancel()
        fun onFaceToggle()
        fun onGallery()
    }

}
