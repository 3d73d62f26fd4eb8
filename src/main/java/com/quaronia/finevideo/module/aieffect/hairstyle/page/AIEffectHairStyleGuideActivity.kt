package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.AIEffectHairStyleGuideGalleryAdapter

/**
 * The hair-style effect's guide: its example pictures in an endless gallery, and a start button that
 * opens the hair-style edit page. Not in the first commit: written from its callers (the play-ways
 * and special-effect pages, action 7) and its gallery adapter.
 */
class AIEffectHairStyleGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_effect_hair_style_guide)
        findViewById<TextView>(R.id.tv_title).text = AIEffectCommonViewModel.actionName(7)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val gallery = findViewById<RecyclerView>(R.id.rv_gallery)
        gallery.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        gallery.adapter = AIEffectHairStyleGuideGalleryAdapter(
            mutableListOf(R.drawable.img_ai_effect_hair_style_guide_1, R.drawable.img_ai_effect_hair_style_guide_2)
        )
        findViewById<TextView>(R.id.tv_start_btn).setOnClickListener {
            AIEffectCommonEditActivity.start(this, 7, ArrayList(), AIEffectTrackInfo(0, AIEffectCommonViewModel.actionName(7), "", ""))
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AIEffectHairStyleGuideActivity::class.java))
        }
    }
}
