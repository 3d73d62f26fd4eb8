package com.daltelix.axxx.substitute.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.daltelix.axxx.substitute.R
import com.daltelix.axxx.substitute.main.stickerview.AiXuanXiuXiuImageMattingView

/** View binding of the cut-out page (the nature page's layout, aixuanxiuxiu_activity_image_matting_detail). */
class AixuanxiuxiuActivityImageMattingDetailBinding private constructor(
    private val rootView: View,
    val cvImage: AiXuanXiuXiuImageMattingView,
    val flImage: FrameLayout,
    val ivBack: ImageView,
    val ivBackgroundImage: ImageView,
    val ivForegroundImage: ImageView,
    val ivLoading: ImageView,
    val layoutLoading: View,
    val layoutActions: View,
    val tvAddImage: TextView,
    val tvConfirm: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = AixuanxiuxiuActivityImageMattingDetailBinding(
            root, root.findViewById(R.id.cv_image), root.findViewById(R.id.fl_image), root.findViewById(R.id.iv_back),
            root.findViewById(R.id.iv_background_image), root.findViewById(R.id.iv_foreground_image),
            root.findViewById(R.id.iv_loading), root.findViewById(R.id.ll_making), root.findViewById(R.id.cl_bottom_options),
            root.findViewById(R.id.tv_add_image), root.findViewById(R.id.tv_confirm)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.aixuanxiuxiu_activity_image_matting_detail, null, false))
    }
}
