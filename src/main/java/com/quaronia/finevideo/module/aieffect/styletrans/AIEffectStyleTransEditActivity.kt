package com.quaronia.finevideo.module.aieffect.styletrans

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/**
 * 风格转换编辑页
 */
class AIEffectStyleTransEditActivity : AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectStyleTransViewModel>() {
    override fun getProgressContainer(): ViewGroup {
        return binding.clLoading
    }

    override fun getProgressBar(): ProgressBar {
        return binding.pbLoading
    }

    override fun getProgressText(): TextView {
        return binding.tvLoadingProgress
    }

    override fun getConfirmButton(): TextView {
        return binding.tvSaveBtn
    }

    override fun getToolbarBinding(): LayoutToolbarBinding {
        return binding.tbTitle
    }

    override fun getClassifyRecyclerView(): RecyclerView {
        return binding.rvTypeList
    }

    override fun getCoverImageView(): ImageView {
        return binding.ivExhibit
    }
}
