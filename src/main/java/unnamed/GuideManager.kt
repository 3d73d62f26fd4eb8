package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * The editor's guides, one at a time: a dimmed layer over the page with a clear hole over what it
 * points at; a tap on it closes it (and, for the material guide, tells its listener).
 */
class GuideManager private constructor() {

    /** Told a tap on the guide. */
    interface OnGuideClickListener {
        fun onGuideClick()
    }

    private var shown: View? = null

    /** Points at the first item of the materials list [anchor]; a tap closes it and tells [listener]. */
    fun showMaterialGuide(context: Context, anchor: View, cancelable: Boolean, listener: OnGuideClickListener?) {
        val activity = context as? Activity ?: return
        val hole = Rect()
        val first = (anchor as? ViewGroup)?.getChildAt(0) ?: anchor
        first.getGlobalVisibleRect(hole)
        show(activity, hole) { listener?.onGuideClick() }
    }

    /** Points at the picture [view] shows within [rect] (in the window); a tap closes it. */
    fun showImageGuide(activity: Activity, view: View?, rect: Rect) {
        if (view == null) return
        show(activity, rect) {}
    }

    fun dismiss() {
        val view = shown ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        shown = null
    }

    private fun show(activity: Activity, hole: Rect, onClick: () -> Unit) {
        dismiss()
        val decor = activity.window.decorView as ViewGroup
        val guide = GuideView(activity, hole)
        guide.setOnClickListener {
            dismiss()
            onClick()
        }
        guide.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                if (shown === v) shown = null
            }
        })
        decor.addView(guide, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shown = guide
    }

    private class GuideView(context: Context, private val hole: Rect) : View(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(Color.argb(160, 0, 0, 0))
            canvas.drawRect(hole, clear)
        }
    }

    companion object {
        private val instance = GuideManager()

        @JvmStatic
        fun getInstance(): GuideManager = instance
    }
}
