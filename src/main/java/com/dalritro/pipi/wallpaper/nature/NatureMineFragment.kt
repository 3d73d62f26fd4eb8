/*
 * Profile tab that routes taps on three rows to SettingsNavigator and shows the app code from
 * AppInfo2. Each handler does nothing while the fragment has no context.
 */
package com.dalritro.pipi.wallpaper.nature

import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.layout_fragment_mine_nature.*
import unnamed.AppInfo2
import unnamed.SettingsNavigator

/**
 * 个人中心：用户协议、隐私政策、设置，点击区域通过 [SettingsNavigator] 分发。
 *
 * @see SettingsNavigator
 * @see R.id.clAgreement
 * @see R.id.clPrivacy
 * @see R.id.clSetting
 */
class NatureMineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.layout_fragment_mine_nature

    override fun bindEvents() {
        super.bindEvents()
        clAgreement.setOnClickListener {
            context?.let { SettingsNavigator.openUserAgreementPage(it) }
        }

        clPrivacy.setOnClickListener {
            context?.let { SettingsNavigator.openPrivacyPolicyPage(it) }
        }

        clSetting.setOnClickListener {
            // The context is only checked here; the call takes no arguments.
            context?.let { SettingsNavigator.launchAppDetailsTimed() }
        }

        // The code is read once, each time bindEvents runs.
        appCodeView.setText(AppInfo2.getAppCode())
    }
}
