package com.dalritro.pipi.wallpaper.elements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.brimelor.base.tc.DetectResponse
import com.brimelor.base.tc.FaceInfo

/**
 * 显示检测过人脸的图片：框出每张人脸，点一张人脸即选中它（记在检测结果的 selectFaceInfo）
 */
class FaceSelectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var detectResponse: DetectResponse? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun setDetectResponse(response: DetectResponse?) {
        detectResponse = response
        invalidate()
    }

    fun hasSelectedFace() = detectResponse?.selectFaceInfo != null

    /** 人脸在视图中的位置：图片坐标按视图宽与图片宽之比缩放 */
    private fun faceRect(face: FaceInfo): RectF {
        val imageWidth = detectResponse?.ImageWidth ?: 0
        val scale = if (imageWidth > 0 && width > 0) width.toFloat() / imageWidth else 1f
        return RectF(face.X * scale, face.Y * scale, (face.X + face.Width) * scale, (face.Y + face.Height) * scale)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val response = detectResponse ?: return
        response.FaceInfos?.forEach { face ->
            paint.color = if (face == response.selectFaceInfo) Color.YELLOW else Color.WHITE
            canvas.drawRect(faceRect(face), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val response = detectResponse ?: return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            response.FaceInfos?.firstOrNull { faceRect(it).contains(event.x, event.y) }?.let { face ->
                response.selectFaceInfo = face
                invalidate()
            }
        }
        return true
    }
}
