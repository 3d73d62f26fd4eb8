package com.daltelix.axxx.substitute.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.daltelix.axxx.substitute.R

/** View binding of the play-way preview page (the nature page's layout, aixuanxiuxiu_activity_play_way_preview). */
class AixuanxiuxiuActivityPlayWayPreviewBinding private constructor(
    private val rootView: View,
    val ivBack: ImageView,
    val btnSelectPhoto: TextView,
    val tvDescription: TextView,
    val ivPreview: ImageView,
    val ivTitle: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = AixuanxiuxiuActivityPlayWayPreviewBinding(
            root,
            root.findViewById(R.id.iv_btn_back),
            root.findViewById(R.id.tv_btn_upload_img),
            root.findViewById(R.id.tv_sub_title),
            root.findViewById(R.id.iv_preview),
            root.findViewById(R.id.iv_title),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.aixuanxiuxiu_activity_play_way_preview, null, false))
    }
}
