package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** A VIP plan card of the plan dialog: gold with an orange border when chosen, grey when not. */
class SelectedPlanBackground(selected: Boolean) : GradientDrawable() {
    init {
        cornerRadius = 24f
        if (selected) {
            setColor(Color.parseColor("#FFFFF4DA"))
            setStroke(4, Color.parseColor("#FFFF8A00"))
        } else {
            setColor(Color.parseColor("#FFF5F5F5"))
            setStroke(2, Color.parseColor("#FFDDDDDD"))
        }
    }
}

/** A VIP plan card of the VIP page: gold with an orange border when chosen, white when not. */
class FullPageSelectedBackground(selected: Boolean) : GradientDrawable() {
    init {
        cornerRadius = 24f
        if (selected) {
            setColor(Color.parseColor("#FFFFE9A8"))
            setStroke(4, Color.parseColor("#FFFF8A00"))
        } else {
            setColor(Color.parseColor("#FFFFFFFF"))
            setStroke(2, Color.parseColor("#FFDDDDDD"))
        }
    }
}
