package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/** View binding for item_dialog_hair_change_manual_list_haircut. */
class ItemDialogHairChangeManualListHaircutBinding private constructor(
    private val rootView: View,
    val ivCover: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ItemDialogHairChangeManualListHaircutBinding(root, root.findViewById(R.id.iv_cover))
    }
}
