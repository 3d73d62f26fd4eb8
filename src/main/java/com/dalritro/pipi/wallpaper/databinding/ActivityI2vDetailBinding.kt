package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * View binding for activity_i2v_detail. Its static `inflate` carries the name that
 * BaseNatureActivity looks it up by (see ActivityI2vListBinding).
 */
class ActivityI2vDetailBinding private constructor(
    private val rootView: View,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val ivCover: ImageView,
    val playerView: StyledPlayerView,
    val tvMake: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityI2vDetailBinding(
            root, root.findViewById(R.id.iv_back), root.findViewById(R.id.tv_title), root.findViewById(R.id.iv_cover),
            root.findViewById(R.id.playerView), root.findViewById(R.id.tv_make)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_i2v_detail, null, false))
    }
}
