/*
 * Shows PortraitDriverFragment in an activity: start() opens it with no extras, getLayoutId()
 * supplies the layout, and initListeners() puts the fragment in flContainer.
 */
package com.dalritro.pipi.wallpaper.functions.portrait_driver

import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R

class PortraitDriverAct : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, PortraitDriverAct::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_portrait_driver
    }

    override fun initListeners() {
        super.initListeners()

        // replace, not add, so a fragment already in flContainer is swapped out rather than
        // stacked.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, PortraitDriverFragment())
            .commit()
    }

}
