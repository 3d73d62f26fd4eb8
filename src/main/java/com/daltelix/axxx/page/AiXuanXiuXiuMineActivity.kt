package com.daltelix.axxx.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.quaronia.nature.helper.NatureAdHelper
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.daltelix.axxx.databinding.AixuanxiuxiuActivityMineBinding
import unnamed.AgreementService
import unnamed.AppInfo2
import unnamed.AppInitializer
import unnamed.ServiceLocator
import unnamed.SettingsNavigator
import unnamed.StringDecoder

class AiXuanXiuXiuMineActivity : BaseNatureActivity<AixuanxiuxiuActivityMineBinding, ViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.userAgreementLayout.setOnClickListener { onTermsClick(this@AiXuanXiuXiuMineActivity, it) }
        binding.feedbackLayout.setOnClickListener { onAboutClick(it) }
        binding.privacyAgreementLayout.setOnClickListener { onPrivacyClick(this@AiXuanXiuXiuMineActivity, it) }
        binding.revokeUserAgreementLayout.setOnClickListener { onShareClick(this@AiXuanXiuXiuMineActivity, it) }
        binding.userListLayout.setOnClickListener { onRateClick(this@AiXuanXiuXiuMineActivity, it) }
        binding.thirdPartySdkInfoLayout.setOnClickListener { onContactClick(this@AiXuanXiuXiuMineActivity, it) }
        binding.backButtonImage.setOnClickListener { onBackClick(this@AiXuanXiuXiuMineActivity, it) }
        binding.beianInfoText.text = StringDecoder.decode("").format(AppInfo2.versionName)
        binding.beianLayout.setOnClickListener { onLinkClick(this@AiXuanXiuXiuMineActivity, it) }
        NatureAdHelper.showAd(this@AiXuanXiuXiuMineActivity)
    }

    private fun openBrowser() {
        val uri = Uri.parse(StringDecoder.decode(""))
        this.startActivity(Intent(StringDecoder.decode(""), uri))
    }

    private fun onPrivacyClick(activity: AiXuanXiuXiuMineActivity, it: View) {
        ServiceLocator.get(AgreementService::class.java)?.showPrivacyPolicy(activity)
    }

    private fun onLinkClick(activity: AiXuanXiuXiuMineActivity, it: View) {
        activity.openBrowser()
    }

    private fun onTermsClick(activity: AiXuanXiuXiuMineActivity, it: View) {
        ServiceLocator.get(AgreementService::class.java)?.showUserAgreement(activity)
    }

    private fun onRateClick(activity: AiXuanXiuXiuMineActivity, it: View) {
        activity.let { SettingsNavigator.openRate(it) }
    }

    private fun onShareClick(activity: AiXuanXiuXiuMineActivity, it: View) {
        activity.let { AppInitializer.showUserAgreement(it) }
    }

    private fun onContactClick(activity: AiXuanXiuXiuMineActivity, it: View) {
        activity.let { SettingsNavigator.openContact(it) }
    }

    private fun onBackClick(activity: AiXuanXiuXiuMineActivity, it: View) {
        activity.finish()
    }

    private fun onAboutClick(it: View) {
        val context = Utils.getApp()
        context.let {
            SettingsNavigator.openAbout(it)
        }
    }
}
