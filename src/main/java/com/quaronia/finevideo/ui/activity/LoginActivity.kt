package com.quaronia.finevideo.ui.activity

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
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityLoginBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.ui.widget.dialog.ReadAgreementDialog
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.vm.LoginVM
import com.umeng.socialize.UMShareAPI

import java.lang.ref.WeakReference

import unnamed.LoginNavigator
import unnamed.StringUtils2
import unnamed.ColorHelper
import unnamed.StringDecoder
import unnamed.DoubleClickGuard as ClickGuard
import unnamed.SharedPrefs
import unnamed.ServiceLocator
import unnamed.ToastHelper
import unnamed.Analytics
import unnamed.NetworkHelper
import unnamed.KeyboardHelper
import unnamed.LoadingDialogHelper.hideLoading
import unnamed.LoadingDialogHelper.showLoading

class LoginActivity : BaseVBActivity<ActivityLoginBinding, LoginVM>(), View.OnClickListener {

    private val codeTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                if (!isFinishing) {
                    binding.tvLoginGetCode.text = DateTimeUtils.formatCountdown(millisUntilFinished) + StringDecoder.decrypt("", "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFinish() {
            // 取消倒计时，开放获取验证功能
            setCountdownState(false)
        }
    }

    private fun hideKeyboard() {
        // 强制关闭软键盘
        val imm = getSystemService(StringDecoder.decrypt("", "")) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    override fun initView() {
        if (intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            binding.tvConfirm.text = StringDecoder.decrypt("", "")
            binding.tvTitle.text =
                StringDecoder.decrypt("", "") + AppContext.instance.context().getString(R.string.app_name)
            binding.tvContent.text =
                StringDecoder.decrypt("", "")
        } else {
            binding.tvConfirm.text = StringDecoder.decrypt("", "")
            binding.tvTitle.text = StringDecoder.decrypt(
                "",
                ""
            )
            val html = StringDecoder.decrypt(
                "" +
                        "",
                ""
            )
            binding.tvContent.text = Html.fromHtml(html)
        }
        binding.ivLoginClose.isVisible = SharedPrefs.getBoolean(
            StringDecoder.decrypt("", ""),
            false
        ) || intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)
        if (viewModel.isAgreementChecked()) {
            binding.cbLoginBottomTips.setButtonDrawable(R.drawable.ic_agreement_check)
        } else {
            binding.cbLoginBottomTips.setButtonDrawable(null)
        }
        resetLoginForm()
        viewModel.pageKey=if(intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false))
            StringDecoder.decrypt("", "")
        else
            StringDecoder.decrypt("", "")
        // 设置用户协议
        setupProtocolText()
        // 埋点上传
        Analytics.trackPageView(viewModel.getPageName(), "")
    }

    override fun initListener() {
        binding.mask.setOnClickListener(this)
        binding.ivLoginClose.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvLoginGetCode.setOnClickListener(this)
        binding.etLoginPhone.addTextChangedListener(phoneTextWatcher)
        binding.etLoginPhoneCode.addTextChangedListener(phoneTextWatcher)

        viewModel.errorMessage.observe(this) { message ->
            showLoginError(message)
        }

        viewModel.loginResult.observe(this) { loginResponse ->
            onLoginSuccess(loginResponse)
        }
    }

    private fun showLoginError(message: String) {
        hideLoading()
        ToastHelper.show(message, this)
    }

    private fun onLoginSuccess(loginResponse: LoginResponse) {
        ToastHelper.show(StringDecoder.decrypt("", ""), AppContext.instance.context())
        hideLoading()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private val phoneTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val oriLength = binding.etLoginPhone.text.length
            if (!binding.tvLoginGetCode.text.contains(StringDecoder.decrypt("", ""))) {
                binding.tvLoginGetCode.isEnabled = oriLength == 11
            }
        }
        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun initImmersionBar() {
        // 适配魅族手机顶部白色文字问题
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun finish() {
        hideKeyboard()
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun fixOrientationForO(activity: Activity) {
        try {
            val field = Activity::class.java.getDeclaredField(StringDecoder.decrypt("", ""))
            field.isAccessible = true
            val obj = field.get(activity)
            (obj as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
        }
    }

    private fun isTranslucentOrFloating(): Boolean {
        var translucentOrFloating = false
        try {
            val attrs = Class.forName(StringDecoder.decrypt("", ""))
                .getField(StringDecoder.decrypt("", "")).get(null)
            val obtainStyledAttributes = obtainStyledAttributes(attrs as IntArray)
            val method =
                ActivityInfo::class.java.getMethod(
                    StringDecoder.decrypt("", ""),
                    TypedArray::class.java
                )
            method.isAccessible = true
            val invoke = method.invoke(null, obtainStyledAttributes)
            translucentOrFloating = invoke as Boolean
            method.isAccessible = false
        } catch (e: Exception) {
        }
        return translucentOrFloating
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientationForO(this)
        }
        super.onCreate(savedInstanceState)
    }

    private fun setCountdownState(isOn: Boolean) {
        if (isOn) {
            binding.tvLoginGetCode.isEnabled = false
        } else {
            binding.tvLoginGetCode.isEnabled = true
            binding.tvLoginGetCode.text = StringDecoder.decrypt("", "")
        }
    }

    override fun onClick(view: View?) {
        if (ClickGuard.isFastClick()) {
            return
        }
        when (view?.id) {
            R.id.mask -> {
                if (intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)){
                    setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decrypt("", ""), true))
                    finish()
                }
            }
            com.daltelix.axxx.R.id.iv_login_close -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decrypt("", ""), true))
                finish()
            }
            com.quaronia.base.R.id.tv_confirm -> {
                viewModel.clickKey = if (intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
                    StringDecoder.decrypt("", "")
                } else {
                    StringDecoder.decrypt("", "")
                }
                if (binding.clLoginPhone.isVisible) {
                    KeyboardHelper.hide(
                        this, currentFocus
                    )

                    Analytics.trackClickEvent(viewModel.getPageName(), viewModel.eventName(), null, null)

                    val phone = binding.etLoginPhone.text.toString()
                    val code = binding.etLoginPhoneCode.text.toString()

                    if (!RegexUtils.isMobileExact(phone)) {
                        ToastHelper.showToast(
                            R.string.toast_login_input_correct_phone,
                            this
                        )
                        return
                    }
                    if (StringUtils2.isEmpty(code)) {
                        ToastHelper.showToast(
                            R.string.toast_login_input_correct_code,
                            this
                        )
                        return
                    }
                    if (!NetworkHelper.isNetworkAvailable(AppContext.instance.context())) {
                        ToastHelper.showToast(
                            R.string.toast_network_error,
                            this
                        )
                        return
                    }

                    if (!binding.cbLoginBottomTips.isChecked&&viewModel.isAgreementChecked()) {
                        showAgreementDialog(view)
                        Analytics.trackClick(
                            StringDecoder.decrypt(
                                "",
                                ""
                            )
                        )
                        return
                    }

                    showLoading()
                    viewModel.login(phone, code)
                }
            }
            R.id.tv_login_get_code -> {
                Analytics.trackClickEvent(
                    viewModel.getPageName(),
                    StringDecoder.decrypt("", ""), null, null
                )
                if (!RegexUtils.isMobileExact(binding.etLoginPhone.text)) {
                    ToastHelper.showToast(
                        R.string.toast_login_input_correct_phone,
                        this
                    )
                    return
                }
                // 检查是否有网络
                if (!NetworkHelper.isNetworkAvailable(AppContext.instance.context())) {
                    ToastHelper.showToast(
                        R.string.toast_network_error,
                        this
                    )
                    return
                }
                ToastHelper.showToast(R.string.text_login_message_sended, this)
                setCountdownState(true)
                codeTimer.start()

                viewModel.sendCode(binding.etLoginPhone.text.toString())
            }
            R.id.tv_change_phone -> {
                binding.etLoginPhone.setText("")
                binding.etLoginPhoneCode.setText("")
                binding.tvLoginGetCode.isEnabled = true
                binding.tvLoginGetCode.text = StringDecoder.decrypt("", "")
                binding.clLoginPhone.visibility = View.VISIBLE
                binding.llOnekeyPhoneInfo.visibility = View.GONE
                val cs = ConstraintSet()
                cs.clone(binding.clDialogContainer)
                cs.connect(com.quaronia.base.R.id.tv_confirm, ConstraintSet.TOP, R.id.cl_login_phone, ConstraintSet.BOTTOM)
                cs.applyTo(binding.clDialogContainer)
            }
        }

    }

    private fun showAgreementDialog(view: View?) {
        ReadAgreementDialog(this, object : ReadAgreementDialog.OnAgreeListener {
            override fun onAgree() {
                if (!this@LoginActivity.isFinishing && !this@LoginActivity.isDestroyed) {
                    binding.cbLoginBottomTips.isChecked = true
                    view?.performClick()
                }
            }
        }).show()
    }

    override fun onDestroy() {
        codeTimer.cancel()
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    fun showOnekeyPhoneInfo() {
        binding.llOnekeyPhoneInfo.visibility = View.VISIBLE
        binding.clLoginPhone.visibility = View.GONE
        val cs = ConstraintSet()
        cs.clone(binding.clDialogContainer)
        cs.connect(com.quaronia.base.R.id.tv_confirm, ConstraintSet.TOP, R.id.ll_onekey_phone_info, ConstraintSet.BOTTOM)
        cs.applyTo(binding.clDialogContainer)
    }

    private fun resetLoginForm() {
        binding.etLoginPhone.setText("")
        binding.etLoginPhoneCode.setText("")
        binding.tvLoginGetCode.isEnabled = true
        binding.tvLoginGetCode.text = StringDecoder.decrypt("", "")
        binding.llOnekeyPhoneInfo.visibility = View.GONE
        binding.clLoginPhone.visibility = View.VISIBLE
        val cs = ConstraintSet()
        cs.clone(binding.clDialogContainer)
        cs.connect(com.quaronia.base.R.id.tv_confirm, ConstraintSet.TOP, R.id.cl_login_phone, ConstraintSet.BOTTOM)
        cs.applyTo(binding.clDialogContainer)
    }

    override fun onBackPressed() {
        val isExtraShowClose = intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)
        if (SharedPrefs.getBoolean(StringDecoder.decrypt("", ""), false) || isExtraShowClose) {
            super.onBackPressed()
        }
    }

    private fun setupProtocolText() {
        var html: String = StringDecoder.decrypt(
            "",
            ""
        )
        html += StringDecoder.decrypt(
            "" +
                    "", ""
        )
        html += getString(R.string.text_login_phone_protocol)
        html += StringDecoder.decrypt("", "")
        html += StringDecoder.decrypt(
            "", ""
        )
        html += StringDecoder.decrypt(
            "" +
                    "", ""
        )
        html += getString(R.string.text_login_phone_privacy)
        binding.cbLoginBottomTips.text = Html.fromHtml(html)
        binding.cbLoginBottomTips.highlightColor = Color.TRANSPARENT
        binding.cbLoginBottomTips.movementMethod = LinkMovementMethod.getInstance()
        val text = binding.cbLoginBottomTips.text
        val end = text.length
        val spannable = binding.cbLoginBottomTips.text as Spannable

        val arrayOfURLSpans = spannable.getSpans(0, end, URLSpan::class.java)

        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.clearSpans() // should clear old spans

        for (
        urlSpan in arrayOfURLSpans) {
            var url = urlSpan.url
            val protocolSpan = ProtocolSpan(url, this, getCurrentFocus())
            spannableStringBuilder.setSpan(
                protocolSpan, spannable.getSpanStart(urlSpan),
                spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.cbLoginBottomTips.text = spannableStringBuilder

    }

    class ProtocolSpan(
        private val clickString: String,
        mContext: Context,
        private val currentFocus: View?
    ) : ClickableSpan() {
        private var contextRef: WeakReference<Context>? = WeakReference(mContext)
        override fun onClick(view: View) {
            if (clickString == StringDecoder.decrypt("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hide(it, currentFocus)
                    ServiceLocator.get(LoginNavigator::class.java)?.openUserAgreement(it)
                }
            } else if (clickString == StringDecoder.decrypt("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hide(it, currentFocus)
                    ServiceLocator.get(LoginNavigator::class.java)?.openPrivacyPolicy(it)
                }
            }
        }

        override fun updateDrawState(paint: TextPaint) {
            paint.isUnderlineText = false
            paint.color = ColorHelper.parseColor(StringDecoder.decrypt("", ""))
        }
    }

    companion object Launcher {
        /** The callers' start: the page with its close button, answered under 1026 as the VIP centre reads it. */
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java).putExtra(EXTRA_SHOW_CLOSE, true), 1026)
            activity.overridePendingTransition(0, 0)
        }

        val EXTRA_SHOW_CLOSE: String =
            StringDecoder.decrypt("", "")
        fun startWithClose(fragment: Fragment) {
            val intent = Intent().putExtra(StringDecoder.decrypt("", ""), true)
            val activity = fragment.activity
            if (activity != null) {
                activity.startActivityForResult(
                    intent.setClass(
                        activity, LoginActivity::class.java
                    ), 1007
                )
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

        fun startWithClose(activity: Activity) {
            val intent = Intent().putExtra(StringDecoder.decrypt("", ""), true)
            activity.startActivityForResult(
                intent.setClass(
                    activity, LoginActivity::class.java
                ), 1007
            )
            activity.overridePendingTransition(0, 0)
        }

        fun startWithoutClose(fragment: Fragment) {
            val intent = Intent().putExtra(StringDecoder.decrypt("", ""), false)
            val activity = fragment.activity
            if (activity != null) {
                activity.startActivityForResult(
                    intent.setClass(
                        activity, LoginActivity::class.java
                    ), 1026
                )
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

        fun startWithoutClose(activity: Activity) {
            val intent = Intent().putExtra(StringDecoder.decrypt("", ""), false)
            activity.startActivityForResult(
                intent.setClass(
                    activity, LoginActivity::class.java
                ), 1026
            )
            activity.overridePendingTransition(0, 0)
        }

    }
}
