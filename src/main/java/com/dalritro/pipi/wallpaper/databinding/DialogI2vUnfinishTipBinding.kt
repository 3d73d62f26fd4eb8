package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/** View binding for dialog_i2v_unfinish_tip. */
class DialogI2vUnfinishTipBinding private constructor(
    private val rootView: View,
    val btnClose: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = DialogI2vUnfinishTipBinding(root, root.findViewById(R.id.btnClose))
    }
}
