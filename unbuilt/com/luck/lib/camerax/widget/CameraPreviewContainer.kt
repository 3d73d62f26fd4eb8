/*
 * Hosts a PreviewView that fills this frame and exposes its surface provider for a CameraX Preview
 * use case. onMeasure forces the frame's height to MeasureUtils.fitSize of the offered width and
 * height.
 */
package com.luck.lib.camerax.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import unnamed.MeasureUtils

class CameraPreviewContainer : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        previewView = PreviewView(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(previewView)
    }

    private val previewView: PreviewView

    fun getSurfaceProvider(): Preview.SurfaceProvider {
        return previewView.surfaceProvider
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val fitHeight = MeasureUtils.fitSize(width, height)
        // The width spec is kept as given, but the height becomes EXACTLY fitHeight, so the
        // parent's height mode is ignored and the child PreviewView is measured to that height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(fitHeight, MeasureSpec.EXACTLY))
    }
}
