package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.view.MakingDurationView

/**
 * View binding for activity_dual_face_making; `inflate` carries the hidden name that
 * [BaseNatureActivity][com.brimelor.wallpaper.base.BaseNatureActivity] looks it up by.
 */
class ActivityDualFaceMakingBinding private constructor(
    private val rootView: View,
    val backButton: ImageView,
    val thumbImage: ImageView,
    val durationView: MakingDurationView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityDualFaceMakingBinding(
            root, root.findViewById(R.id.btn_back), root.findViewById(R.id.iv_thumb),
            root.findViewById(R.id.tv_duration)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_dual_face_making, null, false))
    }
}
