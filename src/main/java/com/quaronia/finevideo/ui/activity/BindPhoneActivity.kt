package com.quaronia.finevideo.ui.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBindPhoneBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.vm.LoginVM
import unnamed.KeyboardHelper
import unnamed.NetworkHelper
import unnamed.ReportManager
import unnamed.StringDecoder
import unnamed.Analytics
import unnamed.LoadingDialogHelper
import unnamed.StringUtils2
import unnamed.ToastHelper

/**
 *  desc : 绑定手机号Activity
 */
class BindPhoneActivity : BaseVBActivity<ActivityBindPhoneBinding, LoginVM>(),
    View.OnClickListener {

    private val countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                if (!isFinishing) {
                    val resend = DateTimeUtils.formatCountdown(millisUntilFinished) + StringDecoder.decode("", "")
                    getBinding().tvLoginGetCode.text = resend
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFinish() {
            resetCodeButton(false)
        }
    }

    override fun initView() {
        getViewModel().setChangeMode(intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false)
        if (getViewModel().isChangeMode()) {
            getBinding().tvTitle.text = StringDecoder.decode("", "")
            getBinding().btnBind.text = StringDecoder.decode("", "")
            getViewModel().setPageName(StringDecoder.decode("", ""))
            getViewModel().setClickName(StringDecoder.decode("", ""))
        } else {
            getBinding().tvTitle.text = StringDecoder.decode("", "")
            getBinding().btnBind.text = StringDecoder.decode("", "")
            getViewModel().setPageName(StringDecoder.decode("", ""))
            getViewModel().setClickName(StringDecoder.decode("", ""))
        }
        ReportManager.trackPageShow(getViewModel().getPageName())
    }

    override fun bindListeners() {
        getBinding().etLoginPhone.addTextChangedListener(inputWatcher)
        getBinding().etLoginPhoneCode.addTextChangedListener(inputWatcher)
        getBinding().ivLoginClose.setOnClickListener(this)
        getBinding().tvLoginGetCode.setOnClickListener(this)
        getBinding().btnBind.setOnClickListener(this)
        getViewModel().bindErrorData().observe(this) {
            onBindError(it)
        }
        getViewModel().codeErrorData().observe(this) {
            onCodeError(it)
        }
        getViewModel().bindSuccessData().observe(this) {
            onBindSuccess(it)
        }
        getViewModel().loginSuccessData().observe(this) {
            onLoginSuccess(it)
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar().init()
    }

    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phoneNumberLength = getBinding().etLoginPhone.text.length
            val codeLength = getBinding().etLoginPhoneCode.text.length
            getBinding().btnBind.isEnabled = phoneNumberLength == 11 && codeLength == 6
            val text = getBinding().tvLoginGetCode.text
            if (!text.contains(StringDecoder.decode("", ""))) {
                getBinding().tvLoginGetCode.isEnabled = phoneNumberLength == 11
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_login_close -> {
                ReportManager.reportClick(getViewModel().getPageName(), StringDecoder.decode("", ""), null, null, null)
                finish()
            }

            R.id.tv_login_get_code -> {
                ReportManager.reportClick(getViewModel().getPageName(), StringDecoder.decode("", ""), null, null, null)
                // 输入手机号码合法性检查
                if (!RegexUtils.isMobileExact(getBinding().etLoginPhone.text)) {
                    ToastHelper.showToast(R.string.toast_login_input_correct_phone, this)
                    return
                }
                // 网络状态检查
                if (!NetworkHelper.isNetworkAvailable(AppContext.instance)) {
                    ToastHelper.showToast(R.string.toast_network_error, this)
                    return
                }
                ToastHelper.showToast(R.string.text_login_message_sended, this)
                resetCodeButton(true)
                countDownTimer.start()
                getViewModel().sendCode(getBinding().etLoginPhone.text.toString())
                Analytics.trackClickEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), null, ""
                )
            }
            R.id.btn_bind -> {
                ReportManager.reportClick(getViewModel().getPageName(), getViewModel().getClickName(), null, null, null)
                val phone = getBinding().etLoginPhone.text.toString()
                val code = getBinding().etLoginPhoneCode.text.toString()
                // 输入手机号码合法性检查
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastHelper.showToast(R.string.toast_login_input_correct_phone, this)
                    return
                }
                // 验证码合法性检查
                if (StringUtils2.isEmpty(code)) {
                    ToastHelper.showToast(R.string.toast_login_input_correct_code, this)
                    return
                }
                // 网络状态检查
                if (!NetworkHelper.isNetworkAvailable(AppContext.instance)) {
                    ToastHelper.showToast(R.string.toast_network_error, this)
                    return
                }
                LoadingDialogHelper.show()
                if (getViewModel().isChangeMode()) {
                    getViewModel().changePhone(phone, code)
                } else {
                    getViewModel().bindPhone(phone, code)
                }
                Analytics.trackClickEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), null, ""
                )
            }
        }
    }

    /**
     * 发送验证码失败
     */
    private fun onCodeError(msg: String?) {
        LoadingDialogHelper.dismiss()
        if (StringUtils2.isNotEmpty(msg)) {
            ToastHelper.show(msg!!, this)
        }
    }

    /**
     * 绑定成功
     */
    private fun onBindSuccess(msg: String) {
        LoadingDialogHelper.dismiss()
        KeyboardHelper.hideKeyboard(this, currentFocus)
        ToastHelper.show(msg, this)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 登录成功
     */
    private fun onLoginSuccess(it: LoginResponse?) {
        LoadingDialogHelper.dismiss()
        KeyboardHelper.hideKeyboard(this, currentFocus)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 绑定出错
     */
    private fun onBindError(msg: String?) {
        LoadingDialogHelper.dismiss()
        KeyboardHelper.hideKeyboard(this, currentFocus)
        if (StringUtils2.isNotEmpty(msg)) {
            ToastHelper.show(msg!!, this)
        }
    }

    private fun resetCodeButton(isDown: Boolean) {
        // 处理发送验证码按钮
        if (isDown)
            getBinding().tvLoginGetCode.isEnabled = false
        else {
            getBinding().tvLoginGetCode.isEnabled = true
            getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

}
