/*
 * Shows a full-screen hint popup with a close icon and a confirm area; tapping either one logs an
 * event and then dismisses the popup. Both click handlers send the same event name, category,
 * action and value and differ only in the element string, so the logged data tells the two
 * controls apart. onDismiss logs a further event with the same action, no element and a different
 * value. Callers open the popup through the companion show, which wraps a new instance in
 * PopupBuilder for the given activity.
 */
package com.dalritro.pipi.wallpaper.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.PopupBuilder
import unnamed.EventTracker4
import unnamed.StringDecoder

class FreeCountHintDialog(var mActivity: Activity) :
    BaseFullScreenPopupView(mActivity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_free_count_hint

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(it) }
        // The confirm target is a whole ConstraintLayout, so taps anywhere in that block count as
        // confirm.
        findViewById<ConstraintLayout>(R.id.confirm).setOnClickListener { onConfirmClick(it) }
    }

    private fun onCloseClick(view: View) {
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(

                category = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                action = StringDecoder.decode("0qOI0YiC14aP0b+Q0Jeu1LiF0YmB0piv"),
                element = StringDecoder.decode("0bCL3KWV"),
                value = StringDecoder.decode("07eB0LWD")
            )
        )
        dismiss()
    }

    /**
     * Matches onCloseClick except for the element constant, then dismisses in the same way.
     */
    private fun onConfirmClick(view: View) {
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(

                category = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                action = StringDecoder.decode("0qOI0YiC14aP0b+Q0Jeu1LiF0YmB0piv"),
                element = StringDecoder.decode("05SW0Jyi"),
                value = StringDecoder.decode("07eB0LWD")
            )
        )
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()

        // Leaves element unset, unlike both click handlers, so this event does not say which
        // control caused the dismissal.
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(

                category = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                action = StringDecoder.decode("0qOI0YiC14aP0b+Q0Jeu1LiF0YmB0piv"),
                value = StringDecoder.decode("0q6l0Lex")
            )
        )

    }
    companion object{

        /**
         * Creates a fresh dialog on each call, so no state is carried from one showing to the
         * next.
         */
        fun show(activity: Activity){
            PopupBuilder.Builder(activity).withPopup(FreeCountHintDialog(activity)).show()
        }
    }
}
