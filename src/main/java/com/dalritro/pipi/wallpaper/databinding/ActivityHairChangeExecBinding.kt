package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R

/**
 * View binding for activity_hair_change_exec.
 *
 * [BaseNatureActivity][com.brimelor.wallpaper.base.BaseNatureActivity] finds `inflate` by a hidden
 * name (`StringDecoder.decode("XVteWVNMVA==")`), which this build does not decode: the static
 * method carries that name as the lookup reads it.
 */
class ActivityHairChangeExecBinding private constructor(
    val rootLayout: android.view.ViewGroup,
    val ivBack: ImageView,
    val container: View,
    val levelBg: View,
    val levelBorder: View,
    val ivOrigin: ImageView,
    val resultLayout: View,
    val ivResult: ImageView,
    val btnCompare: View,
    val makeLayout: View,
    val ivMake: View,
    val bottomBar: View,
    val tabLevel1: View,
    val tabLevel2: View,
    val tabLevel3: View,
    val tony1: ImageView,
    val tony2: ImageView,
    val tony3: ImageView,
    val selA: View,
    val selB: View,
    val selC: View,
    val arrowView: View,
    val levelIcon: ImageView,
    val levelTitle: TextView,
    val hintText: TextView,
    val levelHint: View,
    val levelNote: View,
    val levelBadge: View,
    val levelTip: View,
    val guideLevel1: View,
    val guideLevel2: View,
    val guideLevel1Normal: View,
    val guideLevel2Normal: View,
    val haircutList: RecyclerView,
    val confirmButton: View,
    val btnSave: View,
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityHairChangeExecBinding(
            root as android.view.ViewGroup,
            root.findViewById(R.id.iv_back),
            root.findViewById(R.id.container),
            root.findViewById(R.id.level_bg),
            root.findViewById(R.id.level_border),
            root.findViewById(R.id.iv_origin),
            root.findViewById(R.id.result_layout),
            root.findViewById(R.id.iv_result),
            root.findViewById(R.id.btn_compare),
            root.findViewById(R.id.make_layout),
            root.findViewById(R.id.iv_make),
            root.findViewById(R.id.bottom_bar),
            root.findViewById(R.id.tab_level1),
            root.findViewById(R.id.tab_level2),
            root.findViewById(R.id.tab_level3),
            root.findViewById(R.id.tony1),
            root.findViewById(R.id.tony2),
            root.findViewById(R.id.tony3),
            root.findViewById(R.id.sel_a),
            root.findViewById(R.id.sel_b),
            root.findViewById(R.id.sel_c),
            root.findViewById(R.id.arrow_view),
            root.findViewById(R.id.level_icon),
            root.findViewById(R.id.level_title),
            root.findViewById(R.id.hint_text),
            root.findViewById(R.id.level_hint),
            root.findViewById(R.id.level_note),
            root.findViewById(R.id.level_badge),
            root.findViewById(R.id.level_tip),
            root.findViewById(R.id.guide_level1),
            root.findViewById(R.id.guide_level2),
            root.findViewById(R.id.guide_level1_normal),
            root.findViewById(R.id.guide_level2_normal),
            root.findViewById(R.id.haircut_list),
            root.findViewById(R.id.confirm_button),
            root.findViewById(R.id.btn_save),
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_hair_change_exec, null, false))
    }
}
