package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.quaronia.finevideo.R

/** Shows the app's one popup at a time: the photo menu (take a photo, pick from the album, cancel). */
class PopupHelper private constructor() {

    private var popup: PopupWindow? = null

    fun showPhotoPopup(activity: Activity, anchor: View, onItemClick: (View) -> Unit) {
        dismiss()
        val content = activity.layoutInflater.inflate(R.layout.popup_photo_select, null)
        content.findViewById<View>(R.id.tv_take_photo).setOnClickListener(onItemClick)
        content.findViewById<View>(R.id.tv_select_album).setOnClickListener(onItemClick)
        content.findViewById<View>(R.id.tv_photo_cancel).setOnClickListener { dismiss() }
        popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        private val instance = PopupHelper()

        @JvmStatic
        fun getInstance(): PopupHelper = instance
    }
}
