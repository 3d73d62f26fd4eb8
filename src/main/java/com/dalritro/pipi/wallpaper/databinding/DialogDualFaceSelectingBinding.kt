package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceTargetBundleView
import com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.view.DualFaceUserImgLibView

/** View binding for dialog_dual_face_selecting. */
class DialogDualFaceSelectingBinding private constructor(
    private val rootView: View,
    val btnBack: ImageView,
    val btnManage: ImageView,
    val btnConfirm: TextView,
    val targetBundleView: DualFaceTargetBundleView,
    val userImgLibView: DualFaceUserImgLibView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = DialogDualFaceSelectingBinding(
            root, root.findViewById(R.id.btn_back), root.findViewById(R.id.btn_manage),
            root.findViewById(R.id.btn_confirm), root.findViewById(R.id.target_bundle_view),
            root.findViewById(R.id.user_img_lib_view)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.dialog_dual_face_selecting, null, false))
    }
}
