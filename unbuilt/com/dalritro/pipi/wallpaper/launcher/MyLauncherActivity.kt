package com.dalritro.pipi.wallpaper.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R

/**
 * 闪屏页：启动流程由 [LauncherPresenter] 驱动，开屏广告挂在 flLaunch4Ad 中
 */
class MyLauncherActivity : AppCompatActivity() {

    private val presenter by lazy { LauncherPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_launcher)
        presenter.start()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }
}
