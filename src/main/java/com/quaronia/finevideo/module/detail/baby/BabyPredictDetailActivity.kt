package com.quaronia.finevideo.module.detail.baby

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The baby-prediction effect's page.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class BabyPredictDetailActivity : AppCompatActivity() {
    companion object {
        fun start(mContext: Context, payload: String) {
            val intent = Intent()
                .putExtra(StringDecoder.decode("", ""), payload)
            intent.setClass(mContext, BabyPredictDetailActivity::class.java)
            mContext.startActivity(intent)

        }
    }
}
