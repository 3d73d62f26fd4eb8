package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.dalritro.pipi.wallpaper.R
import com.google.android.material.tabs.TabLayout

/**
 * View binding for activity_last_name_avatar_list.
 *
 * [BaseNatureActivity][com.brimelor.wallpaper.base.BaseNatureActivity] finds `inflate` by a hidden
 * name (`StringDecoder.decode("XVteWVNMVA==")`), which this build does not decode: the static
 * method carries that name as the lookup reads it.
 */
class ActivityLastNameAvatarListBinding private constructor(
    private val rootView: View,
    val backView: ImageView,
    val listContainer: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val fragmentContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityLastNameAvatarListBinding(
            root, root.findViewById(R.id.back_view), root.findViewById(R.id.list_container),
            root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager),
            root.findViewById(R.id.fragment_container)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_last_name_avatar_list, null, false))
    }
}
