package com.quaronia.finevideo.ui.widget

import android.app.Activity
import android.widget.Toast

/**
 * 宝宝预测页的提示: a short toast over the baby-predict pages.
 * Written from its callers (the class is not in the first commit).
 */
class BabyPredictToast(private val activity: Activity) {

    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
