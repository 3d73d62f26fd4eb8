package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LogoutRespone
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.android.synthetic.main.layout_setting_toolbar.*

import unnamed.CropUtils
import unnamed.DataCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import unnamed.Analytics
import unnamed.AppConfig
import unnamed.Event
import unnamed.FeatureFlags
import unnamed.FeatureSwitch
import unnamed.LoginNavigator
import unnamed.Md5Utils
import unnamed.PersonEdContract
import unnamed.ReportManager
import unnamed.RxBus
import unnamed.ServiceLocator
import com.blankj.utilcode.util.ServiceUtils
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.WebUrlConfig
import unnamed.UserManager

class SettingActivity : BaseMvpActivity(), PersonEdContract.IView, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, NewVersionDialog.OnActionListener {

    private class PlatformAuthListener(
        private val platform: SHARE_MEDIA,
        private val activity: SettingActivity
    ) : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {}
        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            val openid = map[StringDecoder.decode("", "")]
            val nickname = map[StringDecoder.decode("", "")]
            val headImgUrl = map[StringDecoder.decode("", "")]
            val sex = map[StringDecoder.decode("", "")]
            val unionid = map[StringDecoder.decode("", "")]
            val sexStr =
                if (sex == StringDecoder.decode("", "")) StringDecoder.decode(
                    "",
                    ""
                ) else if (sex == StringDecoder.decode("", "")) StringDecoder.decode(
                    "",
                    ""
                ) else StringDecoder.decode("", "")
            if (platform == SHARE_MEDIA.QQ) {
                activity.personEdPresenter.bindThirdAccount(4, openid, headImgUrl, nickname, sexStr, unionid);
            } else {
                activity.personEdPresenter.bindThirdAccount(3, openid, headImgUrl, nickname, sexStr, unionid);
            }
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            activity.showToast(activity.getString(R.string.toast_authorization_fail))
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {}
    }

    //绑定微信、手机账号
    private val personEdPresenter: PersonEdPresenter by lazy { PersonEdPresenter() }

    private var logoutDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun getPageTitle(): String? {
        return getString(R.string.title_setting)
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_other)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_other)
    }

    private var versionResponse: CheckVersionResponse? = null

    //缓存大小
    private var cacheSize: Long = 0

    //新版本信息 dialog
    private var versionDialog: NewVersionDialog? = null

    //是否启用高清模式
    private var export720p: Boolean = false

    //是否强制更新
    private var forceUpdate = false

    //更新apk下载地址
    private var downloadUrl: String? = null

    //显示调试信息前剩余的点击次数
    private var debugClickCount: Int = 5

    private fun loginWithPlatform(platform: SHARE_MEDIA) {
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            showToast(getString(R.string.toast_platform_not_install))
        } else {
            UMShareAPI.get(this).deleteOauth(this, platform, null)
            UMShareAPI.get(this)
                .getPlatformInfo(this, platform, PlatformAuthListener(platform, this))
        }
    }


    override fun onRequestResult(method: String, httpResult: IHttpResult<*>) {
        when (method) {
            StringDecoder.decode(
                "",
                ""
            ) -> {
                val checkVersionResponse = httpResult.data as CheckVersionResponse
                if (checkVersionResponse.isUpdateFlag && checkVersionResponse.config != null && isNotEmpty(checkVersionResponse.config.downUrl) && isNotEmpty(checkVersionResponse.config.versionName) &&
                    isNotEmpty(checkVersionResponse.config.size)
                ) {
                    versionResponse = checkVersionResponse
                    tv_version_name.text = checkVersionResponse.config.versionName
                    iv_new_version.visibility = View.VISIBLE
                }
            }

            StringDecoder.decode(
                "",
                ""
            ) -> {
                showToast(getString(R.string.toast_bind_success))
                updateWechatBindView(true)
                btn_logout.visibility = View.VISIBLE
                RxBus.getInstance().post(Event(10002))
            }

            StringDecoder.decode(
                "",
                ""
            ) -> {
                showToast(getString(R.string.toast_bind_success))
                btn_logout.visibility = View.VISIBLE
                RxBus.getInstance().post(Event(10002))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initPersonEdPresenter()
        if (UserManager.isVip()) {
            export720p = SharedPrefs.getBoolean(
                StringDecoder.decode("", ""),
                true
            )
            sb_export_720p.setChecked(export720p)
            ll_wallpaper_float_ball_switcher.visibility = View.VISIBLE
            sb_wallpaper_float_ball.setChecked(
                SharedPrefs.getBoolean(
                    StringDecoder.decode(
                        "",
                        ""
                    ), true
                )
            )
            sb_wallpaper_float_ball.setOnCheckedChangeListener { buttonView, isChecked ->
                SharedPrefs.putBoolean(
                    StringDecoder.decode(
                        "",
                        ""
                    ), isChecked
                )
            }
        } else {
            sb_export_720p.setChecked(false)
            ll_wallpaper_float_ball_switcher.visibility = View.GONE
        }
        sb_export_720p.visibility = View.VISIBLE
        if (UserManager.isLogin()) {
            btn_logout.visibility = if (UserManager.isGuestUser()) View.GONE else View.VISIBLE
            ll_account_cancellation.visibility = View.VISIBLE
            line_under_account_cancellation.visibility = View.VISIBLE
        } else {
            btn_logout.visibility = View.GONE
            //未登录时隐藏个人信息编辑栏-绑定手机号、绑定微信、注销账号
            ll_bind_phone.visibility = View.GONE
            line_bind_phone.visibility = View.GONE
            ll_bind_wechat.visibility = View.GONE
            line_bind_wechat.visibility = View.GONE
            ll_account_cancellation.visibility = View.GONE
            line_under_account_cancellation.visibility = View.GONE
        }
        //初始化缓存
        cacheSize = FileUtils.getFolderSize(File(FileUtils.getCacheRootPath()))
        if (cacheSize != 0L) {
            tv_cache_size.visibility = View.VISIBLE
        } else {
            tv_cache_size.visibility = View.GONE
        }
        tv_cache_size.text = FileUtils.formatSize(cacheSize)
        tv_version_name.text = AppUtils.getAppVersionName()
        //初始化测试开关
        if (FeatureSwitch.isDebug()) {
            tv_test_switcher.text = if (FeatureFlags.isTestSwitchOn()) {
                StringDecoder.decode(
                    "",
                    ""
                )
            } else {
                StringDecoder.decode(
                    "",
                    ""
                )
            }
            CropUtils.setVisible(line_test_switcher, true)
            CropUtils.setVisible(ll_test_switcher, true)
        }
        ll_feedback.setOnClickListener(this@SettingActivity)
        ll_contact_us.setOnClickListener(this@SettingActivity)
        ll_assess.setOnClickListener(this@SettingActivity)
        ll_bind_phone.setOnClickListener(this@SettingActivity)
        ll_bind_wechat.setOnClickListener(this@SettingActivity)
        ll_clear_cache.setOnClickListener(this@SettingActivity)
        tv_test_switcher.setOnClickListener(this@SettingActivity)
        ll_account_cancellation.setOnClickListener(this@SettingActivity)
        tv_version_check.setOnClickListener(this@SettingActivity)
        sb_export_720p.setOnClickListener(this@SettingActivity)
        btn_logout.setOnClickListener(this@SettingActivity)
        ll_user_protocol.setOnClickListener(this@SettingActivity)
        ll_payment_agreement.setOnClickListener(this@SettingActivity)
        ll_auto_renewal_agreement.setOnClickListener(this@SettingActivity)
        ll_privacy.setOnClickListener(this@SettingActivity)
        tv_toolbar_title.setOnClickListener(this@SettingActivity)
    }

    fun onPostInit() {

    }

    private fun updateWechatBindView(isBind: Boolean) {
        tv_wechat_bind_status.text =
            if (isBind) StringDecoder.decode("", "")
            else StringDecoder.decode("", "")
        tv_wechat_bind_status.isEnabled = !isBind
        ll_bind_wechat.isEnabled = !isBind
        ll_bind_wechat.visibility = View.VISIBLE
        line_bind_wechat.visibility = View.VISIBLE
        iv_bind_wechat_more.visibility = if (isBind) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 初始化个人信息编辑 presenter
     */
    private fun initPersonEdPresenter() {
        if (!personEdPresenter.isAttached()) {
            personEdPresenter.attachView(this)
        }
        personEdPresenter.start()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            //记录是否开启高清模式
            val isOpenExport720 = UserManager.isVip()
            sb_export_720p.isChecked = isOpenExport720
            if (isOpenExport720) {
                SharedPrefs.putBoolean(
                    StringDecoder.decode(
                        "",
                        ""
                    ), true
                )
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewVersionDialogAction(isEnterMobile: Boolean) {
        if (isEnterMobile) {
            AppContext.getInstance().exitApp()
        } else {
            versionDialog?.dismiss()
        }
    }

    override fun downloadOrInstallApk() {
        if (ServiceUtils.isServiceRunning(UpdateApkService::class.java)) {
            ToastHelper.show(StringDecoder.decode("", ""), this)
            return
        } else {
            if (downloadUrl.isNotEmptyOrNull() && versionResponse!!.config!!.versionName.isNotEmptyOrNull()) {
                val isForceUpdate =
                    versionResponse!!.config!!.forceUpdate == FORCE_UPDATE
                val md5 = versionResponse!!.config!!.apkMd5
                val versionName = versionResponse!!.config!!.versionName!!
                val apkPath = FileUtils.apkPathFor(versionName)
                val file = File(apkPath)
                //检查是否已经下载好可以安装的apk文件
                if (!TextUtils.isEmpty(md5) && file.exists()) {
                    //文件存在 校验MD5
                    val newMd5 = Md5Utils.getFileMd5(file)!!.replace("\n", "")
                    if (md5 == newMd5) {
                        FileUtils.installApk(this, apkPath)
                        if (!isForceUpdate) versionDialog?.dismiss()
                        return
                    }
                }
                ToastHelper.show(StringDecoder.decode("", ""), this)
                val intent = Intent(this, UpdateApkService::class.java)
                intent.putExtra(
                    StringDecoder.decode(
                        "",
                        ""
                    ), downloadUrl
                )
                intent.putExtra(
                    StringDecoder.decode(
                        "",
                        ""
                    ), md5
                )
                intent.putExtra(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    FileUtils.apkPathFor(versionResponse!!.config!!.versionName!!)
                )
                startService(intent)
                if (!isForceUpdate) versionDialog?.dismiss()
                return
            }
        }
        versionDialog?.dismiss()
    }

    fun onShareMessage(message: String) {
        if (isNotEmpty(message)) {
            showToast(message)
        }
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        val promptMessage = getString(R.string.toast_home_4g_play_tip_5)
        showToast(promptMessage)
        SharedPrefs.putBoolean(
            StringDecoder.decode(
                "",
                ""
            ), isChecked
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_account_cancellation -> {//用户注销账号
                FeatureSwitch.openCancellation(this)
                Analytics.trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            R.id.ll_auto_renewal_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode(
                        "",
                        ""
                    ), WebUrlConfig.autoRenewalUrl(FeatureFlags.getChannel())
                )
                startActivity(intent)
            }

            R.id.ll_assess -> {//评价
                CropUtils.goToMarket(this)
            }

            R.id.ll_clear_cache -> {//清除缓存
                if (cacheSize > 0) {
                    showAlertDialog(
                        getString(R.string.tips_clear_cache), getString(R.string.confirm),
                        { _, _ ->
                            FileUtils.deleteFiles(FileUtils.getCacheRootPath())
                            showToast(getString(R.string.toast_clear_cache))
                            tv_cache_size.setText(R.string.text_zero_cahce)
                            tv_cache_size.visibility = View.GONE
                            cacheSize = 0
                        }, null
                    )
                } else {
                    showToast(StringDecoder.decode("", ""))
                }
                Analytics.trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            R.id.ll_feedback -> {//意见反馈
                CommonWebActivity.launcher.start(
                    this,
                    WebUrlConfig.feedbackUrl()
                )
                Analytics.trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            R.id.ll_contact_us -> CommonWebActivity.launcher.start(this, WebUrlConfig.getCustomServiceUrl())
            R.id.ll_bind_phone -> startActivity(Intent(this, BindPhoneActivity::class.java))
            R.id.ll_bind_wechat -> loginWithPlatform(SHARE_MEDIA.WEIXIN)

            R.id.ll_payment_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode(
                        "",
                        ""
                    ), WebUrlConfig.paymentUrl(FeatureFlags.getChannel())
                )
                startActivity(intent)
            }

            R.id.ll_privacy -> {
                val nav = ServiceLocator.get(LoginNavigator::class.java)
                nav?.openPrivacyPolicy(this@SettingActivity)
            }

            R.id.ll_user_protocol -> {
                val nav = ServiceLocator.get(LoginNavigator::class.java)
                nav?.openUserProtocol(this@SettingActivity)
            }

            R.id.sb_export_720p -> {
                val isOpenExport720 =
                    UserManager.isVip() || FeatureSwitch.isDebug()
                if (!isOpenExport720) {
                    sb_export_720p.setChecked(false)
                    //没有权限，跳转会员购买页
                    VipActivity.LAUNCHER.start(this, null, null, 1009, 14)
                } else {
                    export720p = !export720p
                    SharedPrefs.putBoolean(
                        StringDecoder.decode(
                            "",
                            ""
                        ), export720p
                    )
                }
                val showType =
                    if (SharedPrefs.getBoolean(
                            StringDecoder.decode(
                                "",
                                ""
                            ), false
                        )
                    ) {
                    StringDecoder.decode("", "")
                } else StringDecoder.decode("", "")
                Analytics.trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ) + showType + StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            //调试模式选择
            R.id.tv_test_switcher -> {
                showListDialog(R.array.debugMode) { _, which ->
                    when (which) {
                        0 -> {
                            showTipDialog(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), null
                            )
                            SharedPrefs.putBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), false
                            )
                            tv_test_switcher.text = StringDecoder.decode(
                                "",
                                ""
                            )
                        }

                        1 -> {
                            showTipDialog(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), null
                            )
                            SharedPrefs.putBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), true
                            )
                            tv_test_switcher.text = StringDecoder.decode(
                                "",
                                ""
                            )
                        }
                    }
                }
            }
            //退出登录
            R.id.btn_logout -> {
                showConfirmDialog(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    { _, _ ->
                        showLoading()
                        logoutDisposable = RetrofitHelper.post(
                            StringDecoder.decode(
                                "",
                                ""
                            ), BaseRequestData(), object : DataCallback<HttpResult<LogoutRespone>>() {
                                override fun onSuccess(
                                    data: HttpResult<LogoutRespone>
                                ) {
                                    AppContext.getInstance().clearLoginInfo()
                                    UMShareAPI.get(this@SettingActivity).deleteOauth(this@SettingActivity, SHARE_MEDIA.WEIXIN, null)
                                    UserManager.clearLoginInfo()
                                    hideLoading()
                                    SharedPrefs.putValue(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        ), data.data.lastLoginType
                                    )
                                    v.postDelayed({
                                        this@SettingActivity.finish()
                                    }, 500L)
                                }
                            }, {
                                it.printStackTrace()
                                hideLoading()
                            })
                    },
                    StringDecoder.decode(
                        "",
                        ""
                    ), null
                )
                Analytics.trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            //调试需求 连续点击toolbar显示配置信息
            R.id.tv_toolbar_title -> {
                if (tv_helpful_msg.visibility == View.VISIBLE) {
                    return
                }
                debugClickCount--
                if (debugClickCount <= 0) {
                    tv_helpful_msg.visibility = View.VISIBLE
                    tv_helpful_msg.text = StringDecoder.decode(
                        "",
                        ""
                    ) + AppConfig.getDeviceId() + "\n" + StringDecoder.decode(
                        "",
                        ""
                    ) + FeatureFlags.getChannel() + "\n" + StringDecoder.decode(
                        "",
                        ""
                    ) + FeatureFlags.isHidden() + "\n" + StringDecoder.decode(
                        "",
                        ""
                    ) + DeviceUtils.getAndroidID() + "\n" + StringDecoder.decode(
                        "",
                        ""
                    )
                }
            }
            R.id.tv_version_check -> {//检查更新
                if (versionResponse != null) {
                    forceUpdate = versionResponse!!.config!!.forceUpdate == FORCE_UPDATE
                    downloadUrl = versionResponse!!.config!!.downUrl
                    if (versionDialog == null)
                        versionDialog = NewVersionDialog(
                            this,
                            versionResponse!!.config!!,
                            StringDecoder.decode("", ""),
                            this
                        )
                    else {
                        if (versionDialog!!.isShowing()) {
                            versionDialog?.dismiss()
                        }
                    }
                    versionDialog?.show()
                } else {
                    showToast(getString(R.string.toast_is_lastes_version))
                }
            }
        }
    }

    override fun onDestroy() {
        if (logoutDisposable?.isDisposed == false) {
            logoutDisposable?.dispose()
        }
        super.onDestroy()
    }

    companion object {
        private const val FORCE_UPDATE = 1
    }
}
