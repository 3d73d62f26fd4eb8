package com.quaronia.finevideo.module.vip.vipcenter

import android.content.Intent
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityVipCenterBinding
import com.quaronia.finevideo.module.vip.vipcenter.vm.VipCenterVM
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.Analytics
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * Description:会员中心
 *
 */
class VipCenterActivity :
    BaseVBActivity<ActivityVipCenterBinding, VipCenterVM>() {

    override fun initView() {
        refreshUserInfo()
        if (UserManager.isLoginRequired()) {
            LoginActivity.start(this)
        }
    }


    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        //绑定账号
        binding.tvBindAccount.setOnClickListener {
            LoginActivity.start(this)
        }
        binding.tvUpgradeVip.setOnClickListener {
            VipActivity.LAUNCHER.start(
                this,
                source = null,
                code = 1009,
                label = StringDecoder.decode("", "")
            )
            Analytics.currentTrackInfo()?.let {
                Analytics.trackEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    it
                )
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.transparent)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }


    private fun refreshUserInfo() {
        UserManager.getLoginResponse()?.let { userInfo ->
            userInfo.apply {
                ImageLoader.loadAvatar(
                    this@VipCenterActivity,
                    avatarUrl,
                    binding.ivHead,
                    true,
                    true
                )
                binding.tvNickname.text = nickname
                binding.tvVipExpireTime.text =
                    String.format(
                        getString(R.string.text_vip_days_due),
                        vipExpireDay
                    )
                //是否绑定账号
                binding.tvBindAccount.visibility = if (!UserManager.isGuestUser()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1026 && resultCode == RESULT_OK) {
            refreshUserInfo()
        }
    }

}
