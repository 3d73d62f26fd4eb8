package unnamed

import android.app.Activity
import android.view.View
import android.widget.PopupMenu
import com.quaronia.finevideo.R

/** The completed page's more menu (edit, delete, where the work is), and whether its tip was seen. */
class TipManager private constructor() {
    var tipShown = false
        private set
    var menu: PopupMenu? = null
        private set

    fun markTipShown() {
        tipShown = true
    }

    /** Shows the menu at [anchor]: edit (when [editable]), delete and the tips, each running its action with the anchor. */
    fun showTipMenu(activity: Activity, anchor: View, editable: Boolean, onEdit: (View) -> Unit, onDelete: (View) -> Unit, onTips: (View) -> Unit) {
        val popup = PopupMenu(activity, anchor)
        if (editable) popup.menu.add(0, 1, 0, R.string.menu_edit_q5)
        popup.menu.add(0, 2, 1, R.string.menu_delete_q5)
        popup.menu.add(0, 3, 2, R.string.menu_tips_q5)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> onEdit(anchor)
                2 -> onDelete(anchor)
                else -> onTips(anchor)
            }
            true
        }
        popup.show()
        menu = popup
    }

    companion object {
        private val instance = TipManager()

        @JvmStatic
        fun get() = instance
    }
}
