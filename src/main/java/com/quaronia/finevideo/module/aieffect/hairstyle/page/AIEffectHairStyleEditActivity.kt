package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/** The hair-style effect's edit page (action 7), opened by its guide. Written after its sibling edit pages. */
class AIEffectHairStyleEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectHairStyleViewModel>() {
    override fun getProgressContainer(): ViewGroup = binding.clLoading
    override fun getProgressBar(): ProgressBar = binding.pbLoading
    override fun getProgressText(): TextView = binding.tvLoadingProgress
    override fun getConfirmButton(): TextView = binding.tvSaveBtn
    override fun getToolbarBinding(): LayoutToolbarBinding = binding.tbTitle
    override fun getClassifyRecyclerView(): RecyclerView = binding.rvTypeList
    override fun getCoverImageView(): ImageView = binding.ivExhibit
}
