package com.quaronia.finevideo.module.aieffect.allagegeneration

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectAllAgeGenerationEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding,AIEffectAllAgeGenerationViewModel>() {
    override fun getProgressContainer(): ViewGroup = viewBind.clLoading

    override fun getProgressBar(): ProgressBar = viewBind.pbLoading

    override fun getProgressText(): TextView = viewBind.tvLoadingProgress
    override fun getConfirmButton(): TextView = viewBind.tvSaveBtn
    override fun getToolbarBinding(): LayoutToolbarBinding = viewBind.tbTitle
    override fun getClassifyRecyclerView(): RecyclerView = viewBind.rvTypeList
    override fun getCoverImageView(): ImageView = viewBind.ivExhibit
}
