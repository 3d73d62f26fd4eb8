package com.dalritro.pipi.wallpaper.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/** View binding for item_dual_face_user_img_lib. */
class ItemDualFaceUserImgLibBinding private constructor(
    private val rootView: View,
    val userImage: ImageView,
    val selectedMark: ImageView,
    val deleteButton: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ItemDualFaceUserImgLibBinding(
            root, root.findViewById(R.id.iv_user_img), root.findViewById(R.id.iv_selected_mark),
            root.findViewById(R.id.iv_btn_delete)
        )
    }
}
