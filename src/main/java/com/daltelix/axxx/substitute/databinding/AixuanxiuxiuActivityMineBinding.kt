package com.daltelix.axxx.substitute.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.daltelix.axxx.substitute.R

/** View binding of the mine page (the nature page's layout, aixuanxiuxiu_activity_mine). */
class AixuanxiuxiuActivityMineBinding private constructor(
    private val rootView: View,
    val itemFeedback: View,
    val itemPrivacy: View,
    val itemUserAgreement: View,
    val itemFirstEntry: View,
    val itemSecondEntry: View,
    val itemThirdEntry: View,
    val itemContact: View,
    val ivBack: ImageView,
    val tvRecordNumber: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = AixuanxiuxiuActivityMineBinding(
            root,
            root.findViewById(R.id.cl_feedback),
            root.findViewById(R.id.cl_privacy_agreement),
            root.findViewById(R.id.cl_user_agreement),
            root.findViewById(R.id.cl_revoke_user_agreement),
            root.findViewById(R.id.cl_launch_user_list),
            root.findViewById(R.id.cl_launch_third_party_sdk_info),
            root.findViewById(R.id.cl_beian),
            root.findViewById(R.id.iv_btn_back),
            root.findViewById(R.id.tv_beian_info),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.aixuanxiuxiu_activity_mine, null, false))
    }
}
