/*
 * Shows a full-screen overlay that previews one MaterialBean at half-screen grid width, with an
 * animated finger image over it. Tapping the preview reports a click, sets closeState to 1,
 * dismisses the overlay and then notifies the OnGuideClickListener. Tapping vRoot only dismisses.
 * onDismiss uses closeState to report only the dismissals that did not come from the preview.
 * onShow saves a shown flag in SPUtils, which the companion isShown reads back.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.DimenUtil
import unnamed.EventTracker4
import unnamed.buildParams
import unnamed.ImageLoader2
import unnamed.StringDecoder

/**
 * Guide overlay for the home list, showing a preview of a material item.
 */
class HomeListGuideDialog(
    context: Context,
    var bean: MaterialBean,
    private var listener: OnGuideClickListener
) : BaseFullScreenPopupView(context) {

    /** Set to 1 once the preview has been tapped. */
    var closeState = 0

    override fun onCreate() {
        super.onCreate()
        // The width is half of what remains after 40 dp is taken off the screen width. For
        // example, with a 1080 px screen and 40 dp giving 120 px, itemW = (1080 - 120) / 2 = 480
        // px, using integer division.
        val screenWidth = ScreenUtils.getScreenWidth()
        val itemW = (screenWidth - DimenUtil.dpToPx(40, context)) / 2
        findViewById<CardView>(R.id.cdView).apply {
            // Only the width is changed on the card and on the preview image; their other layout
            // params keep their inflated values.
            layoutParams = layoutParams.apply { width = itemW }
        }
        findViewById<ImageView>(R.id.imgPreView).apply {
            layoutParams = layoutParams.apply { width = itemW }
        }
        // A null thumbUrl is passed on as an empty string, and the same placeholder mipmap is
        // given for both of the loader's drawable arguments.
        val previewUrl = bean.thumbUrl ?: ""
        ImageLoader2.load(findViewById<ImageView>(R.id.imgPreView), previewUrl, R.mipmap.img_defalut_item_placeholder, R.mipmap.img_defalut_item_placeholder)

        // Play the finger animation
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_home_list_guide_dialog_finger)
        findViewById<ImageView>(R.id.imgFinger).startAnimation(animation)

        // The event parameters are read from bean at click time, so if the public bean has been
        // replaced, the new bean is what gets reported.
        findViewById<ImageView>(R.id.imgPreView).setOnClickListener { view: View ->
            EventTracker4.track(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.buildParams(
                    event_name = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    event_page = StringDecoder.decode("3ZOu3JON1IK13aia0I6t1J2I"),
                    event_click_name = StringDecoder.decode("0Ymt0J2E"),
                    event_click_type = StringDecoder.decode("07eB0LWD"),
                    widget_data_id = "${bean.materialId}",
                    widget_data_name = "${bean.name}",
                    widget_type = bean.faceType,
                ),
            )
            // closeState must change before dismiss() so that onDismiss skips the close event; the
            // listener is called only after dismissal has been requested.
            closeState = 1
            dismiss()
            listener.onGuideClicked()
        }

        // A background tap closes the overlay with closeState still 0, which onDismiss reports as
        // a close; the listener is not notified.
        findViewById<View>(R.id.vRoot).setOnClickListener { view: View -> dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return  R.layout.dialog_home_list_guide
    }

    override fun onShow() {
        super.onShow()
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(
                event_name = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                event_page = StringDecoder.decode("3ZOu3JON1IK13aia0I6t1J2I"),
                event_click_type = StringDecoder.decode("0q6l0Lex"),
                widget_data_id = "${bean.materialId}",
                widget_data_name = "${bean.name}",
                widget_type = bean.faceType,
            ),
        )
        // The overlay is marked as shown each time it is displayed, so isShown becomes true
        // whether or not the preview is tapped.
        markShown()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Only dismissals not caused by the preview are reported here, and the listener is never
        // called from this method.
        if (closeState == 0) {
            EventTracker4.track(
                StringDecoder.decode("UlRbUG1dV1RRV0E="),
                EventTracker4.buildParams(
                    event_name = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                    event_page = StringDecoder.decode("3ZOu3JON1IK13aia0I6t1J2I"),
                    event_click_name = StringDecoder.decode("0bCL3KWV1I6h0ZqE"),
                    event_click_type = StringDecoder.decode("3LKS0LiQ2ZWS0bqp"),
                    widget_data_id = "${bean.materialId}",
                    widget_data_name = "${bean.name}",
                    widget_type = bean.faceType,
                ),
            )
        }
    }

    /**
     * The caller implements this to react after the user taps the preview; it is the only callback
     * this overlay offers.
     */
    interface OnGuideClickListener {
        fun onGuideClicked()
    }

    companion object {
        private val KEY = StringDecoder.decode("fFpVUH5RQkZzQVxcUHZRUF5bU3xLZlpXRg==")

        fun isShown(): Boolean {
            return SPUtils.getInstance().getBoolean(KEY, false)
        }

        /**
         * This is public, so callers can set the flag without showing the overlay; onShow also
         * calls it on each display.
         */
        fun markShown() {
            SPUtils.getInstance().put(KEY, true)
        }
    }
}
