package com.daltelix.axxx.substitute.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.daltelix.axxx.substitute.R
import com.zhpan.bannerview.BannerViewPager

/** View binding of the play-way choosing page (the nature page's layout, aixuanxiuxiu_activity_play_way_choosing). */
class AixuanxiuxiuActivityPlayWayChoosingBinding private constructor(
    private val rootView: View,
    val bannerViewPager: BannerViewPager,
    val btnBack: ImageView,
    val btnClosePreview: ImageView,
    val btnConvert: TextView,
    val btnSave: TextView,
    val progressBar: ProgressBar,
    val tvProgress: TextView,
    val loadingLayout: View,
    val resultLayout: View,
    val ivResult: ImageView,
    val ivTitle: ImageView,
    val tvTitle: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = AixuanxiuxiuActivityPlayWayChoosingBinding(
            root,
            root.findViewById(R.id.bvp),
            root.findViewById(R.id.iv_btn_back),
            root.findViewById(R.id.iv_btn_back_to_previous),
            root.findViewById(R.id.tv_btn_continue),
            root.findViewById(R.id.tv_btn_save),
            root.findViewById(R.id.pb_loading),
            root.findViewById(R.id.tv_loading_progress),
            root.findViewById(R.id.cl_loading),
            root.findViewById(R.id.cl_result),
            root.findViewById(R.id.iv_exhibit),
            root.findViewById(R.id.iv_title),
            root.findViewById(R.id.tv_sub_title),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.aixuanxiuxiu_activity_play_way_choosing, null, false))
    }
}
