package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.ui.fragment.CantFindCreationFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import unnamed.StringDecoder

/**
 * 页面容器Activity
 */
@SensorsDataIgnoreTrackAppViewScreen
class SimpleActivity : BaseActivity() {
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun getLayoutId(): Int = R.layout.activity_simple

    override fun onPageCreated(savedInstanceState: Bundle?) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_simple, CantFindCreationFragment.newInstance()).commit()
    }

    override fun getPageTitle(): String? {
        return intent.getStringExtra(StringDecoder.decode("", ""))
            ?: return getString(R.string.app_name)
    }

    override fun getSensorEventId(): String? {
        return null
    }

    override fun getSensorTitle(): String? {
        return null
    }
}
