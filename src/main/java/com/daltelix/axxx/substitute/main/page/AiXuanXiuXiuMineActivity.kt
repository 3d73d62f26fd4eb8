/*
 * Builds a page of rows, each leading to another screen, below a status bar made transparent with
 * dark icons. Some rows go to companion handlers that reach MineActions.getInstance() through safe
 * calls, so a null instance turns the click into a no-op. The other rows call FeatureSwitch,
 * PageNavigator or finish() with this activity. The page also shows a record number label and then
 * an ad.
 */
package com.daltelix.axxx.substitute.main.page

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.ad.SubstituteAdUtils
import com.quaronia.substitute.base.BaseSubstituteVBActivity
import com.daltelix.axxx.substitute.R
import com.daltelix.axxx.substitute.databinding.AixuanxiuxiuActivityMineBinding
import unnamed.AppInfo2 as AppInfo
import unnamed.FeatureSwitch
import unnamed.MineActions
import unnamed.PageNavigator

class AiXuanXiuXiuMineActivity : BaseSubstituteVBActivity<AixuanxiuxiuActivityMineBinding, ViewModel>() {

    override fun onInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()

        // These function references fit setOnClickListener because each handler takes exactly one
        // View; the view itself is ignored.
        binding.itemFeedback.setOnClickListener(::onFeedbackClick)
        binding.itemPrivacy.setOnClickListener(::onPrivacyClick)
        binding.itemUserAgreement.setOnClickListener(::onUserAgreementClick)
        binding.itemFirstEntry.setOnClickListener { FeatureSwitch.openFirstEntry(this) }
        binding.itemSecondEntry.setOnClickListener { PageNavigator.openSecondEntry(this) }
        binding.itemThirdEntry.setOnClickListener { PageNavigator.openThirdEntry(this) }
        binding.ivBack.setOnClickListener { finish() }
        // The label is the fixed prefix with whatever AppInfo.getRecordNumber() returns put in
        // place of %s.
        binding.tvRecordNumber.text = String.format("备案号: %s", AppInfo.getRecordNumber())
        binding.itemContact.setOnClickListener(::onContactClick)

        // The ad request comes last, after every listener and the label are in place.
        SubstituteAdUtils.showPageAd(this)
    }

    companion object {
        private fun onFeedbackClick(v: View) {
            MineActions.getInstance()?.openFeedback()
        }

        private fun onPrivacyClick(v: View) {
            MineActions.getInstance()?.openPrivacy()
        }

        private fun onUserAgreementClick(v: View) {
            MineActions.getInstance()?.openUserAgreement()
        }

        private fun onContactClick(v: View) {
            MineActions.getInstance()?.openContact()
        }
    }
}
