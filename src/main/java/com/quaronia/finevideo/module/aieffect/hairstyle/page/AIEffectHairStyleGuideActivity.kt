package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The hair-style effect's guide.
 * Only what the built code calls: the screen itself is not in the first commit.
 */
class AIEffectHairStyleGuideActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AIEffectHairStyleGuideActivity::class.java))
        }
    }
}
