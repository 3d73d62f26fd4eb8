package com.dalritro.pipi.wallpaper.launcher

import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R

/**
 * 闪屏页：启动流程由 [LauncherPresenter] 驱动，开屏广告挂在 flLaunch4Ad 中
 */
class MyLauncherActivity : BaseActivity() {

    private val presenter by lazy { LauncherPresenter(this) }

    override fun getLayoutId(): Int = R.layout.activity_my_launcher

    override fun initData() {
        presenter.start()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }
}
