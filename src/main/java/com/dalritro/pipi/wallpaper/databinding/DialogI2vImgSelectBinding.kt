package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.noober.background.view.BLImageView

/** View binding for dialog_i2v_img_select, its views under the names I2VMultiImgSelectDialog reads. */
class DialogI2vImgSelectBinding private constructor(
    private val rootView: View,
    /** the first slot, its image and its remove button */
    val 渆垜垜嚫曓渆渆曓: View,
    val 曓嚫垜曓垜曓渆嚫: BLImageView,
    val 嚫垜渆嚫曓渆垜: ImageView,
    /** the second slot, its image and its remove button */
    val 嚫嚫嚫嚫嚫: View,
    val 曓曓曓嚫: BLImageView,
    val 嚫曓垜曓曓垜: ImageView,
    /** next, and close */
    val 嚫曓渆嚫渆: TextView,
    val 垜曓嚫渆渆渆渆: ImageView,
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
