package com.daltelix.axxx.substitute.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.daltelix.axxx.substitute.R
import com.google.android.material.tabs.TabLayout

/** View binding of the main page (the nature page's layout, aixuanxiuxiu_activity_main). */
class AixuanxiuxiuActivitySubstituteMainBinding private constructor(
    private val rootView: View,
    val ivBannerFacePretty: ImageView,
    val ivBannerCartoonBig: ImageView,
    val ivBannerCartoon: ImageView,
    val ivBannerPhotoRestoration: ImageView,
    val ivMine: ImageView,
    val groupNormalBanner: Group,
    val viewPager: ViewPager,
    val tabLayout: TabLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = AixuanxiuxiuActivitySubstituteMainBinding(
            root,
            root.findViewById(R.id.iv_banner_face_pretty),
            root.findViewById(R.id.iv_banner_cartoon_big),
            root.findViewById(R.id.iv_banner_cartoon),
            root.findViewById(R.id.iv_banner_photo_restoration),
            root.findViewById(R.id.iv_btn_entrance_mine),
            root.findViewById(R.id.group_normal_banner),
            root.findViewById(R.id.vp_list_image_matting),
            root.findViewById(R.id.tab_layout),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.aixuanxiuxiu_activity_main, null, false))
    }
}
