package com.quaronia.finevideo.module.setting

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySettingBinding
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.ui.activity.BindPhoneActivity
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_setting.*

import unnamed.Analytics
import unnamed.DensityUtil
import unnamed.FeatureFlags
import unnamed.FeatureSwitch
import unnamed.LoadingDialogHelper
import unnamed.LoginNavigator
import unnamed.Md5Utils
import unnamed.ServiceLocator
import unnamed.SharedPrefs
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastHelper
import unnamed.WebUrlConfig
import unnamed.UserManager

/**
 * 个人中心设置界面
 */
class SettingActivityNew : BaseVBActivity<ActivitySettingBinding, SettingVM>(),
    View.OnClickListener, NewVersionDialog.OnActionListener,
    CompoundButton.OnCheckedChangeListener {

    private var versionDialog: NewVersionDialog? = null
    private var alertDialog: AlertDialog? = null
    private var debugTapCount = 5

    override fun initView() {
        if (UserManager.isVip()) {
            // 通过本地的标志位 来设置开关的状态
            binding.sbExport720p.isChecked = viewModel.isPrivacyAgreed()
            binding.llWallpaperFloatBallSwitcher.isVisible = true
            binding.sbWallpaperFloatBall
                .isChecked = SharedPrefs.getBoolean(StringDecoder.decode("", ""), true)
            binding.sbWallpaperFloatBall
                .setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                    SharedPrefs.putBoolean(StringDecoder.decode("", ""), isChecked)
                }
        } else {
            binding.sbExport720p.isChecked = false
            binding.llWallpaperFloatBallSwitcher.isVisible = false
        }
        binding.sbExport720p.isVisible = true

        if (UserManager.isLogin()) { // 已登录
            binding.btnLogout.isVisible = !UserManager.isGuestUser()
            binding.llAccountCancellation.isVisible = true
            binding.lineUnderAccountCancellation.isVisible = true
        } else { // 未登录
            binding.btnLogout.isVisible = false
            binding.llBindPhone.isVisible = false
            binding.lineBindPhone.isVisible = false
            binding.llBindWechat.isVisible = false
            binding.lineBindWechat.isVisible = false
            binding.llAccountCancellation.isVisible = false
            binding.lineUnderAccountCancellation.isVisible = false
        }
        if (viewModel.cacheSize != 0L) {
            binding.tvCacheSize.isVisible = true
        } else {
            binding.tvCacheSize.isVisible = false
        }
        binding.tvCacheSize.text = FileUtils.formatSize(viewModel.cacheSize)
        binding.tvVersionName.text = AppUtils.getAppVersionName()
        if (FeatureSwitch.isDebug()) {
            binding.tvTestSwitcher.text = if (FeatureFlags.isTestSwitchOn()) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            StatusBarHelper.applyInset(binding.lineTestSwitcher, top = true)
            StatusBarHelper.applyInset(binding.llTestSwitcher, top = true)
        }
        binding.llFeedback.setOnClickListener(this)
        binding.llContactUs.setOnClickListener(this)
        binding.llAssess.setOnClickListener(this)
        binding.llBindPhone.setOnClickListener(this)
        binding.llBindWechat.setOnClickListener(this)
        binding.llClearCache.setOnClickListener(this)
        binding.tvTestSwitcher.setOnClickListener(this)
        binding.llAccountCancellation.setOnClickListener(this)
        binding.tvVersionCheck.setOnClickListener(this)
        binding.sbExport720p.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)
        binding.llUserProtocol.setOnClickListener(this)
        binding.llPaymentAgreement.setOnClickListener(this)
        binding.llAutoRenewalAgreement.setOnClickListener(this)
        binding.llPrivacy.setOnClickListener(this)
        binding.tbToolbar.tvToolbarTitle.text = StringDecoder.decode("", "")
        binding.tbToolbar.tvToolbarTitle.setOnClickListener(this)

        binding.tbToolbar.tbToolbar.title =  ""
        setSupportActionBar(binding.tbToolbar.tbToolbar)

        viewModel.versionResult().observe(this) { response ->
            if (response.isUpdateFlag && response.config != null && !TextUtils.isEmpty(response.config.downUrl)
                && !TextUtils.isEmpty(response.config.versionName)
                && !TextUtils.isEmpty(response.config.size)
            ) {
                binding.tvVersionName.text = response.config.versionName
                binding.ivNewVersion.isVisible = true
            }
        }

        viewModel.logoutResult().observe(this) {
            finish()
        }
        if (!UserManager.isOverseas()) {
            binding.llFeatureSaveAsHd.isVisible = false
            binding.llPaymentAgreement.isVisible = false
            binding.llAutoRenewalAgreement.isVisible = false
        }
    }

    fun showItemsDialog(
        title: String?,
        array: Int,
        clickListener: DialogInterface.OnClickListener?
    ) {
        if (isFinishing || isDestroyed)
            return
        alertDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        val builder = AlertDialog.Builder(this)
        if (StringUtils.isNotEmpty(title))
            builder.setTitle(title)
        alertDialog = builder.setItems(array, clickListener)
            .create()
        alertDialog?.apply {
            show()
            val params: WindowManager.LayoutParams? = window?.attributes
            params?.width =
                DensityUtil.screenWidth() - DensityUtil.dpToPx(10f) * 2 //设置dialog的宽度为当前手机屏幕的宽度，左右间距10
            params?.gravity = Gravity.CENTER //设置dialog的位置居中
            if (UserManager.isScreenshotBlocked()) {
                params?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_SECURE }
            }
            window?.attributes = params
        }
    }

    fun showMessageDialog(
        title: String?,
        content: String,
        confirmLabel: String,
        confirmListener: DialogInterface.OnClickListener,
        cancelLabel: String?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        if (isFinishing || isDestroyed)
            return
        alertDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        val builder = AlertDialog.Builder(this)
        if (StringUtils.isNotEmpty(title))
            builder.setTitle(title)
        builder.setMessage(content)
        builder.setPositiveButton(confirmLabel, confirmListener)
        if (StringUtils.isNotEmpty(cancelLabel))
            builder.setNegativeButton(cancelLabel, cancelListener)
        alertDialog = builder.create()
        alertDialog?.apply {
            show()
            val params: WindowManager.LayoutParams? = window?.attributes
            params?.width =
                DensityUtil.screenWidth() - DensityUtil.dpToPx(10f) * 2 //设置dialog的宽度为当前手机屏幕的宽度，左右间距10
            params?.gravity = Gravity.CENTER //设置dialog的位置居中
            window?.attributes = params
            if (UserManager.isScreenshotBlocked()) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            window?.attributes = params
        }
    }

    override fun initData() {
        viewModel.checkVersion()
    }

    override fun onAfterLayout() {

    }

    override fun onNewVersionDialogAction(confirm: Boolean) {
        if (confirm) { // 点击升级
            AppContext.getInstance().startUpgrade()
        } else { // 点击取消
            versionDialog?.dismiss()
        }

    }

    override fun downloadOrInstallApk() {
        if (ServiceUtils.isServiceRunning(UpdateApkService::class.java)) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
            return
        }
        if (viewModel.versionInfo != null && !StringUtils.isEmpty(viewModel.versionInfo?.config?.downUrl)) {
            viewModel.versionInfo?.run {
                val config = config!!
                val forceUpdate = config.forceUpdate == 1
                val apkMd5 = config.apkMd5
                val apkPath = FileUtils.apkPathFor(config.versionName!!)
                val apk = File(apkPath)
                var isDownSuccess = false
                if (!TextUtils.isEmpty(apkMd5) && apk.exists()) {
                    val md5 = Md5Utils.getFileMd5(apk)!!
                    if (apkMd5 == md5.replace("\n", "")) {
                        FileUtils.installApk(this@SettingActivityNew, apkPath)
                        isDownSuccess = true
                    }
                }
                if (!isDownSuccess) {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    Intent(this@SettingActivityNew, UpdateApkService::class.java).run {
                        putExtra(
                            StringDecoder.decode("", ""),
                            config.downUrl
                        )
                        putExtra(StringDecoder.decode("", ""), apkMd5)
                        putExtra(
                            StringDecoder.decode("", ""),
                            FileUtils.apkPathFor(viewModel.versionInfo!!.config!!.versionName!!)
                        )
                        startService(this)
                    }
                }
                if (!forceUpdate) {
                    versionDialog?.dismiss()
                }
            }
            return
        }
        versionDialog?.dismiss()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ToastUtils.showShort(getString(R.string.toast_home_4g_play_tip_5))
        SharedPrefs.putBoolean(StringDecoder.decode("", ""), isChecked)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_version_check -> {
                if (viewModel.versionInfo == null) {
                    ToastHelper.showToast(R.string.toast_is_lastes_version, this)
                    return
                }
                if (viewModel.versionInfo != null && viewModel.versionInfo?.config != null) {
                    if (versionDialog == null) {
                        versionDialog =
                            NewVersionDialog(
                                this, viewModel.versionInfo?.config!!,
                                StringDecoder.decode("", ""), this
                            )
                    } else if (versionDialog!!.isShowing()) {
                        versionDialog!!.dismiss()
                    }
                    versionDialog?.show()
                }
            }
            R.id.ll_clear_cache -> {
                // 清理缓存数据
                if (viewModel.cacheSize > 0) {
                    showMessageDialog(
                        null, getString(R.string.tips_clear_cache),
                        getString(R.string.confirm),
                        { _, _ ->
                            FileUtils.deleteFiles(FileUtils.getCacheRootPath())
                            ToastHelper.showToast(R.string.toast_clear_cache, this)
                            tv_cache_size.setText(R.string.text_zero_cahce)
                            tv_cache_size.isVisible = false // 清理后，隐藏缓存大小选框
                            viewModel.cacheSize = 0L
                        }, getString(R.string.cancel), null
                    )
                } else {
                    ToastHelper.showText(
                        StringDecoder.decode("", ""), this
                    )
                }
                Analytics.trackEvent(StringDecoder.decode("", ""))
            }
            R.id.sb_export_720p -> {
                if (UserManager.isVip() || FeatureSwitch.isDebug()) {
                    SharedPrefs.putBoolean(
                        StringDecoder.decode("", ""),
                        !viewModel.isPrivacyAgreed()
                    )
                } else {
                    binding.sbExport720p.isChecked = false // 非会员不可开启，跳转会员页
                    val bundle = Intent().apply {
                        putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ),
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                        putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ),
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                        setClass(this@SettingActivityNew, VipActivity::class.java)
                    }
                    startActivity(bundle)
                }
                val status = if (SharedPrefs.getBoolean(
                        StringDecoder.decode("", ""), false
                    )
                ) { StringDecoder.decode("", "") } else {
                    StringDecoder.decode("", "")
                }
                Analytics.trackEvent(
                    StringDecoder.decode("", "") + status +
                            StringDecoder.decode("", "")
                )
            }
            R.id.ll_feedback -> { // 反馈
                CommonWebActivity.launcher.start(this, WebUrlConfig.feedbackUrl())
                Analytics.trackEvent(StringDecoder.decode("", ""))
            }
            R.id.ll_contact_us -> CommonWebActivity.launcher.start(this, WebUrlConfig.getCustomServiceUrl())
            R.id.ll_bind_phone -> startActivity(Intent(this, BindPhoneActivity::class.java))
            R.id.ll_account_cancellation -> { // 注销帐号
                FeatureSwitch.openCancellation(this@SettingActivityNew)
                Analytics.trackEvent(StringDecoder.decode("", ""))
            }
            R.id.ll_assess -> {
                StatusBarHelper.setLightStatusBar(this)
            }
            R.id.btn_logout -> { // 退出登录
                showMessageDialog(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    { _, _ ->
                        LoadingDialogHelper.showLoading()
                        viewModel.logout(this)
                    },
                    StringDecoder.decode("", ""), null
                )
                Analytics.trackEvent(StringDecoder.decode("", ""))
            }
            R.id.ll_user_protocol -> {
                ServiceLocator.get(LoginNavigator::class.java)?.openUserProtocol(this)
            }
            R.id.ll_privacy -> {
                ServiceLocator.get(LoginNavigator::class.java)?.openPrivacyPolicy(this)
            }
            R.id.ll_payment_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    WebUrlConfig.paymentUrl(FeatureFlags.getChannel())
                )
                startActivity(intent)
            }
            R.id.ll_auto_renewal_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    WebUrlConfig.autoRenewalUrl(FeatureFlags.getChannel())
                )
                startActivity(intent)
            }
            R.id.tv_toolbar_title -> { // 连续点击标题显示调试信息
                if (tv_helpful_msg.isVisible) {
                    return
                }
                debugTapCount--
                if (debugTapCount > 0) {
                    return
                }
                tv_helpful_msg.isVisible = true
                tv_helpful_msg.text = StringDecoder.decode("", "") +
                        AppUtils.getAppVersionName() + "\n" +
                        StringDecoder.decode("", "") +
                        FeatureFlags.getChannel() + "\n" +
                        StringDecoder.decode("", "") +
                        UserManager.isLogin() + "\n" +
                        StringDecoder.decode("", "") +
                        DeviceUtils.getUniqueDeviceId() + "\n" +
                        StringDecoder.decode("", "")
            }
        }
    }

}
