package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/** View binding for item_activity_i2v_list. */
class ItemActivityI2vListBinding private constructor(
    private val rootView: View,
    val ivImg: ImageView,
    val tvTitle: TextView,
    val tagView: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ItemActivityI2vListBinding(
            root, root.findViewById(R.id.iv_img), root.findViewById(R.id.tv_title), root.findViewById(R.id.tag_view)
        )
    }
}
