package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * View binding for activity_i2v_result. Its static `inflate` carries the name that
 * BaseNatureActivity looks it up by (see ActivityI2vListBinding).
 */
class ActivityI2vResultBinding private constructor(
    private val rootView: View,
    val backView: View,
    val homeView: View,
    val saveView: View,
    val playerView: StyledPlayerView,
    val shareList: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityI2vResultBinding(
            root, root.findViewById(R.id.backView), root.findViewById(R.id.homeView), root.findViewById(R.id.saveView),
            root.findViewById(R.id.playerView), root.findViewById(R.id.shareList)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_i2v_result, null, false))
    }
}
