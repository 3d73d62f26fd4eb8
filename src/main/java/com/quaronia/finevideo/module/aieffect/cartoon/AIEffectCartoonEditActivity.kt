package com.quaronia.finevideo.module.aieffect.cartoon

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectCartoonEditActivity : AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectCartoonViewModel>() {

    override fun getProgressContainer(): ViewGroup = binding.clLoading
    override fun getProgressBar(): ProgressBar = binding.pbLoading
    override fun getProgressText(): TextView = binding.tvLoadingProgress
    override fun getConfirmButton(): TextView = binding.tvSaveBtn
    override fun getToolbarBinding(): LayoutToolbarBinding = binding.tbTitle
    override fun getCoverImageView(): ImageView = binding.ivExhibit
    override fun getClassifyRecyclerView(): RecyclerView = binding.rvTypeList

}
