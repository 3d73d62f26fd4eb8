package com.quaronia.finevideo.module.user.adfocused

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserDrawRewardLoginBinding
import com.quaronia.finevideo.utils.DateTimeUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.socialize.UMShareAPI
import java.lang.ref.WeakReference
import unnamed.ColorHelper
import unnamed.LoginNavigator
import unnamed.StringUtils2
import unnamed.StringDecoder
import unnamed.DoubleClickGuard
import unnamed.LoadingDialogHelper
import unnamed.ServiceLocator
import unnamed.ToastHelper
import unnamed.Analytics
import unnamed.NetworkHelper
import unnamed.KeyboardHelper

class AdFocusedUserDrawRewardLoginActivity :
    BaseVBActivity<ActivityAdFocusedUserDrawRewardLoginBinding, AdFocusedUserDrawRewardLoginVM>()
    , View.OnClickListener {

    companion object {
        @JvmField
        val EXTRA_FLAG: String = StringDecoder.decode("", "")

        /**
         * 启动登录界面
         */
        fun launch(
            activity: Activity
        ) {
            activity.startActivityForResult(Intent().apply {
                putExtra(StringDecoder.decode("", ""), true)
            }.setClass(activity, AdFocusedUserDrawRewardLoginActivity::class.java), 1007)
            activity.overridePendingTransition(0, 0)
        }
    }

    //60s倒计时
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                if (isFinishing) {
                    return
                }
                val strTime = DateTimeUtils.formatCountdown(millisUntilFinished) + StringDecoder.decode("", "")
                getBinding().tvLoginGetCode.text = strTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFinish() {
            updateGetCodeButton(false)
        }
    }

    class ClickSpan(
        val clickString: String,
        mContext: Context,
        val currentFocus: View?
    ) : ClickableSpan() {
        var contextRef: WeakReference<Context>? = WeakReference(mContext)

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            if (clickString == StringDecoder.decode("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hide(it, currentFocus)
                    ServiceLocator.get(LoginNavigator::class.java)?.openUserAgreement(it)
                }
            } else if (clickString == StringDecoder.decode("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hide(it, currentFocus)
                    ServiceLocator.get(LoginNavigator::class.java)?.openPrivacyPolicy(it)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = ColorHelper.parseColor(StringDecoder.decode("", ""))
        }
    }

    override fun initView() {
        if (getViewModel().shouldShowVipLoginPop()) {
            getBinding().ivBtnClose.visibility = View.VISIBLE
        }
        getBinding().tvBindVipTip.text = Html.fromHtml(StringDecoder.decode(
            "" +
                    "",
            ""
        ))
        resetLoginView()
        Analytics.trackPageView(getViewModel().phone, "")
    }

    override fun initListener() = with(getBinding()) {

        mask.setOnClickListener(this@AdFocusedUserDrawRewardLoginActivity)
        ivBtnClose.setOnClickListener(this@AdFocusedUserDrawRewardLoginActivity)
        tvChangePhone.setOnClickListener(this@AdFocusedUserDrawRewardLoginActivity)
        ivBtnLogin.setOnClickListener(this@AdFocusedUserDrawRewardLoginActivity)
        tvLoginGetCode.setOnClickListener(this@AdFocusedUserDrawRewardLoginActivity)
        etLoginPhone.addTextChangedListener(textWatcher)
        etLoginPhoneCode.addTextChangedListener(textWatcher)

        getViewModel().toastMessage.observe(this@AdFocusedUserDrawRewardLoginActivity) { showMessage(it) }
        getViewModel().loginResult.observe(this@AdFocusedUserDrawRewardLoginActivity) {
            onLoginSuccess()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun handleBack() {
        if (!getViewModel().shouldShowVipLoginPop()) {
            return
        }
        super.handleBack()
    }

    override fun finish() {
        hideKeyboard()
        super.finish()
        overridePendingTransition(0, 0)
    }

    // 通过反射将屏幕方向重置为未指定
    private fun unlockOrientation(activity: Activity) {
        try {
            val infoField = Activity::class.java.getDeclaredField(
                StringDecoder.decode("", "")
            )
            infoField.isAccessible = true
            (infoField[activity] as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
        }
    }

    //隐藏键盘
    private fun hideKeyboard() {
        (getSystemService(StringDecoder.decode(
            "", ""
        )) as InputMethodManager).hideSoftInputFromWindow(getBinding().root.windowToken, 0)
    }

    private fun showMessage(message: String) {
        finishWithToast(message)
    }

    private fun finishWithToast(message: String?) {
        LoadingDialogHelper.dismiss()
        ToastHelper.showText(message.orEmpty(), this)
    }

    /**
     * 处理登录回调
     */
    private fun onLoginSuccess() {
        ToastHelper.showText(StringDecoder.decode(
            "", ""
        ), AppContext.getInstance())
        LoadingDialogHelper.dismiss()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun isTranslucent(): Boolean {
        try {
            val styleableClass = Class.forName(StringDecoder.decode(
                "", ""
            ))
            val windowFiled = styleableClass
                .getField(StringDecoder.decode("", ""))
            val styleableObject = windowFiled[null]
            val ta = obtainStyledAttributes(styleableObject as IntArray)
            val m = ActivityInfo::class.java.getMethod(
                StringDecoder.decode(
                    "", ""
                ),
                *arrayOf(TypedArray::class.java)
            )
            m.isAccessible = true
            val r = m.invoke(null, *arrayOf(ta)) as Boolean
            m.isAccessible = false
            return r
        } catch (ignore: Exception) {
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android O 上透明主题时解除方向锁定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucent()) {
                unlockOrientation(this)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    private fun resetLoginView() {
        getBinding().etLoginPhone.setText("")
        getBinding().etLoginPhoneCode.setText("")
        getBinding().tvLoginGetCode.isEnabled = true
        getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")

        getBinding().llOnekeyPhoneInfo.visibility = View.GONE
        getBinding().clLoginPhone.visibility = View.VISIBLE
        getBinding().ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_register_and_login)
    }


    private val  textWatcher =  object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!getBinding().tvLoginGetCode.text.contains(
                    StringDecoder.decode("", "")
                )
            ) {
                getBinding().tvLoginGetCode.isEnabled = getBinding().etLoginPhone.text?.length == 11
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * 更新验证码按钮状态
     */
    private fun updateGetCodeButton(isCounting: Boolean) {
        if (isCounting) {
            getBinding().tvLoginGetCode.isEnabled = false
        } else {
            getBinding().tvLoginGetCode.isEnabled = true
            getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")
        }
    }

    private fun showOneKeyLogin() {
        getBinding().llOnekeyPhoneInfo.visibility = View.VISIBLE
        getBinding().clLoginPhone.visibility = View.GONE
        getBinding().ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_one_key_bind)
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (DoubleClickGuard.isFastClick()) {
            Unit
        } else {
            when (v?.id) {
                getBinding().mask.id -> {
                    if (getViewModel().shouldShowVipLoginPop()) {
                        val desc = if (getBinding().clLoginPhone.visibility == View.VISIBLE) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }

                        Analytics.trackClickEvent(getViewModel().phone + desc, StringDecoder.decode("", ""), null, null)

                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra(StringDecoder.decode("", ""), true)
                        })
                        finish()
                    }
                }

                getBinding().ivBtnClose.id -> {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(StringDecoder.decode("", ""), true)
                    })
                    finish()
                }

                getBinding().tvChangePhone.id -> {
                    getBinding().etLoginPhone.setText("")
                    getBinding().etLoginPhoneCode.setText("")
                    getBinding().tvLoginGetCode.isEnabled = true
                    getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")
                    getBinding().clLoginPhone.visibility = View.VISIBLE
                    getBinding().llOnekeyPhoneInfo.visibility = View.GONE
                }

                getBinding().ivBtnLogin.id -> {


                    getViewModel().code = if (intent.getBooleanExtra(EXTRA_FLAG, false)) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    if (getBinding().clLoginPhone.visibility == View.VISIBLE) {
                        KeyboardHelper.hide(this, currentFocus)
                        val phone = getBinding().etLoginPhone.text.toString()
                        val code = getBinding().etLoginPhoneCode.text.toString()
                        if (!RegexUtils.isMobileExact(phone)) {
                            ToastHelper.showToast(R.string.toast_login_input_correct_phone, this)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        if (StringUtils2.isEmpty(code)) {
                            ToastHelper.showToast(R.string.toast_login_input_correct_code, this)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        if (!NetworkHelper.isNetworkAvailable(AppContext.getInstance())) {
                            ToastHelper.showToast(R.string.toast_network_error, this)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        LoadingDialogHelper.show()
                        getViewModel().loginByPhone(phone, code)
                        Analytics.trackClickEvent(getViewModel().phone + StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, null)

                    }
                }

                getBinding().tvLoginGetCode.id -> {
                    Analytics.trackClickEvent(getViewModel().phone, StringDecoder.decode("", ""), null, null)
                    if (!RegexUtils.isMobileExact(getBinding().etLoginPhone.text)) {
                        ToastHelper.showToast(R.string.toast_login_input_correct_phone, this)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    if (!NetworkHelper.isNetworkAvailable(AppContext.getInstance())) {
                        ToastHelper.showToast(R.string.toast_network_error, this)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    ToastHelper.showToast(
                        R.string.text_login_message_sended, this
                    )
                    updateGetCodeButton(true)
                    countDownTimer.start()
                    getViewModel().requestAuthCode(getBinding().etLoginPhone.text.toString())
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
