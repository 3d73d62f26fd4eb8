package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** The tip shown in the middle of the screen while an ad plays (see [TipWindowManager]). */
object CenterTipViewHelper {

    @JvmStatic
    fun createLayoutParams(context: Context): ViewGroup.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
    )

    @JvmStatic
    fun createTipView(inflater: LayoutInflater, content: String): View {
        val tip = TextView(inflater.context)
        tip.text = content
        tip.setTextColor(Color.WHITE)
        tip.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        val padding = (12 * inflater.context.resources.displayMetrics.density).toInt()
        tip.setPadding(padding, padding, padding, padding)
        return tip
    }
}
