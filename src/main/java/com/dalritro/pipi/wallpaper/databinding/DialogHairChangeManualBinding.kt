package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/** View binding for dialog_hair_change_manual. */
class DialogHairChangeManualBinding private constructor(
    private val rootView: View,
    val btnClose: ImageView,
    val rvList: RecyclerView,
    val btnPrev: TextView,
    val btnNext: TextView,
    val btnConfirm: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = DialogHairChangeManualBinding(
            root, root.findViewById(R.id.btn_close), root.findViewById(R.id.rv_list),
            root.findViewById(R.id.btn_prev), root.findViewById(R.id.btn_next), root.findViewById(R.id.btn_confirm)
        )
    }
}
