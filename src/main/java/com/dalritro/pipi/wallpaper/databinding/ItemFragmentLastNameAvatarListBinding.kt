package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/**
 * View binding for item_fragment_last_name_avatar_list.
 */
class ItemFragmentLastNameAvatarListBinding private constructor(
    private val rootView: View,
    val ivIcon: ImageView,
    val tvVip: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ItemFragmentLastNameAvatarListBinding(
            root, root.findViewById(R.id.iv_icon), root.findViewById(R.id.tv_vip)
        )
    }
}
