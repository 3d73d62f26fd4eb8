package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/**
 * View binding for activity_dual_face_detail.
 *
 * [BaseNatureActivity][com.brimelor.wallpaper.base.BaseNatureActivity] finds `inflate` by a hidden
 * name (`StringDecoder.decode("XVteWVNMVA==")`), which this build does not decode: the static
 * method carries that name as the lookup reads it.
 */
class ActivityDualFaceDetailBinding private constructor(
    private val rootView: View,
    val btnBack: ImageView,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityDualFaceDetailBinding(
            root, root.findViewById(R.id.btn_back), root.findViewById(R.id.recyclerView)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_dual_face_detail, null, false))
    }
}
