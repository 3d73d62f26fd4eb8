package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.presenter.LoginPresenter
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.AppEventBus
import unnamed.Analytics
import unnamed.Event
import unnamed.LoginView
import unnamed.LogHelper
import unnamed.StringDecoder
import unnamed.UserManager

class WeChartBindActivity : BaseMvpActivity(), LoginView {

    var openId: String? = null
    var unionId: String? = null
    var fromType = 0
    var fromRecharge = false
    private val loginPresenter by lazy { LoginPresenter() }
    
    override fun getLayoutId(): Int = R.layout.activity_login_wechart
    
    override fun initView(savedInstanceState: Bundle?) {
        loginPresenter.attachView(this)
        fromType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        fromRecharge = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        openId = intent.getStringExtra(StringDecoder.decode("", ""))
        unionId = intent.getStringExtra(StringDecoder.decode("", ""))
        findViewById<ImageButton>(R.id.btn_bind_wechart).setOnClickListener { onBindClick() }
        findViewById<ImageView>(R.id.iv_login_close).setOnClickListener { finish() }
    }
    
    private fun onBindClick() {
        loginPresenter.login(2, unionId, openId, null, SHARE_MEDIA.WEIXIN)
        Analytics.trackClickEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            null,
            ""
        )
    }
    
    override fun onLoginResult(loginType: String, result: HttpResult<*>) {
        LogHelper.d(
            "WeChartBindActivity", StringDecoder.decode("", "") + loginType +
                StringDecoder.decode("", "") + result.code
        )
        when (result.code) {
            0 -> {
                val response = result.data as LoginResponse
                UserManager.saveUser(response)
                if (fromRecharge) {
                    AppEventBus.getDefault().post(Event(10002))
                }
                setResult(Activity.RESULT_OK)
                finish()
            }
            500, -1, 10000 -> showToast(result.message)
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
    
    override fun showErrorTip(type: Int) {
        val toastText = when (type) {
            0 -> StringDecoder.decode(
                "",
                ""
            )
            1 -> getString(R.string.toast_login_failed_check_code)
            2 -> StringDecoder.decode("", "")
            else -> ""
        }
        showToast(toastText)
    }

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_wechat_bind)

    override fun getSensorTitle(): String? = getString(R.string.sensor_title_wechat_bind)

    override fun getSensorPageName(): String? = null
    
}
