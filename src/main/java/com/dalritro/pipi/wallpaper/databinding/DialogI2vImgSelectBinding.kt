package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.noober.background.view.BLImageView

/** View binding for dialog_i2v_img_select. */
class DialogI2vImgSelectBinding private constructor(
    private val rootView: View,
    /** the first slot, its image and its remove button */
    val slotFirst: View,
    val ivFirst: BLImageView,
    val btnRemoveFirst: ImageView,
    /** the second slot, its image and its remove button */
    val slotSecond: View,
    val ivSecond: BLImageView,
    val btnRemoveSecond: ImageView,
    /** next, and close */
    val tvNext: TextView,
    val btnClose: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = DialogI2vImgSelectBinding(
            root, root.findViewById(R.id.slot_first), root.findViewById(R.id.iv_first),
            root.findViewById(R.id.btn_remove_first), root.findViewById(R.id.slot_second),
            root.findViewById(R.id.iv_second), root.findViewById(R.id.btn_remove_second),
            root.findViewById(R.id.tv_next), root.findViewById(R.id.btn_close)
        )
    }
}
