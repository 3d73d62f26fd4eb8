@file:JvmName("ClickExtensions")

package unnamed

import android.view.View

/** Runs action on a click of this view. */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
