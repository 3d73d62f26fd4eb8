package com.quaronia.substitute.view

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/** A short toast in the middle of the screen. Written from its caller (not in the first commit). */
class CenterToast(private val context: Context) {
    fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
    }
}
