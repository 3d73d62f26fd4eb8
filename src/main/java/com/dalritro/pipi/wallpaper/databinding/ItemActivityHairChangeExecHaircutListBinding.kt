package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/** View binding for item_activity_hair_change_exec_haircut_list. */
class ItemActivityHairChangeExecHaircutListBinding private constructor(
    private val rootView: View,
    val thumb: ImageView,
    val selectedMark: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ItemActivityHairChangeExecHaircutListBinding(
            root, root.findViewById(R.id.iv_haircut), root.findViewById(R.id.selected_mark)
        )
    }
}
