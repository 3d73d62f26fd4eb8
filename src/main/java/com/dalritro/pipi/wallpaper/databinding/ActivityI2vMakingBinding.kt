package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * View binding for activity_i2v_making. Its static `inflate` carries the name that
 * BaseNatureActivity looks it up by (see ActivityI2vListBinding).
 */
class ActivityI2vMakingBinding private constructor(
    private val rootView: View,
    val backButton: View,
    val sampleTip1: TextView,
    val sampleImage1: ImageView,
    val sampleImage2: ImageView,
    val durationText: TextView,
    val makeButton: View,
    val inputGroup: Group,
    val makingContent: View,
    val makingAnimation: LottieAnimationView,
    val promptImage: ImageView,
    val playerView: StyledPlayerView,
    val tipText: TextView,
    val progressBar: ProgressBar,
    val progressHint: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityI2vMakingBinding(
            root, root.findViewById(R.id.backButton), root.findViewById(R.id.sampleTip1),
            root.findViewById(R.id.sampleImage1), root.findViewById(R.id.sampleImage2),
            root.findViewById(R.id.durationText), root.findViewById(R.id.makeButton),
            root.findViewById(R.id.inputGroup), root.findViewById(R.id.makingContent),
            root.findViewById(R.id.makingAnimation), root.findViewById(R.id.promptImage),
            root.findViewById(R.id.playerView), root.findViewById(R.id.tipText),
            root.findViewById(R.id.progressBar), root.findViewById(R.id.progressHint)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_i2v_making, null, false))
    }
}
