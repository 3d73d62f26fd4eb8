package com.quaronia.finevideo.module.aieffect.gender

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectSwapGenderEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectSwapGenderViewModel>() {

    override fun getProgressContainer(): ViewGroup {
        return getBinding().clLoading
    }

    override fun getProgressBar(): ProgressBar {
        return getBinding().pbLoading
    }

    override fun getProgressText(): TextView {
        return getBinding().tvLoadingProgress
    }

    override fun getConfirmButton(): TextView {
        return getBinding().tvSaveBtn
    }

    override fun getToolbarBinding(): LayoutToolbarBinding {
        return getBinding().tbTitle
    }

    override fun getClassifyRecyclerView(): RecyclerView {
        return getBinding().rvTypeList
    }

    override fun getCoverImageView(): ImageView {
        return getBinding().ivExhibit
    }
}
