package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.drake.brv.PageRefreshLayout

/**
 * View binding for activity_i2v_list.
 *
 * [BaseNatureActivity][com.brimelor.wallpaper.base.BaseNatureActivity] finds `inflate` by a hidden
 * name (`StringDecoder.decode("XVteWVNMVA==")`), which this build does not decode: the static
 * method carries that name as the lookup reads it.
 */
class ActivityI2vListBinding private constructor(
    private val rootView: View,
    val ivBack: ImageView,
    val recyclerView: RecyclerView,
    val refreshLayout: PageRefreshLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityI2vListBinding(
            root, root.findViewById(R.id.iv_back), root.findViewById(R.id.recyclerView), root.findViewById(R.id.refreshLayout)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_i2v_list, null, false))
    }
}
