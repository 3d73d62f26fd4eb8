/*
 * Shows the About screen, which launch opens with a plain Intent. initListeners fills the title, a
 * version label built from a decoded prefix plus the app version name, and the app name.
 * initWidgets makes the back row finish the activity, makes the disclaimer row open a dialog, and
 * makes the two other rows hand off to SettingsNavigator.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R
import unnamed.AppState
import unnamed.DialogHelper
import unnamed.SettingsNavigator
import unnamed.StringDecoder

class AboutAct : BaseActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, AboutAct::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("0bCL0Yi217ql0I6U")
        findViewById<TextView>(R.id.tvAboutVersion).text = StringDecoder.decode("Qg==") + AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.tvAboutName).text = getString(R.string.app_name)
    }

    override fun initWidgets() {
        super.initWidgets()
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rlAboutDisclaimer).setOnClickListener {
            val tip = StringDecoder.decode("0bC13Yab1JGE0q22")
            val agreementUrl = AppState.getUserAgreementUrl()
            // The dialog text is built by joining decoded fragments around the user agreement URL
            // and the tip, so the order of the pieces sets where each value appears.
            DialogHelper.showDialog(this, StringDecoder.decode("TxdMTEJdEwgWQ1BaQ1tdRhAYFkVZR1NVEwhPFl1MWF5tQ14WDhc=") + agreementUrl + StringDecoder.decode("FhkaQltMWXpRVVEaD0ZKRFcYFkFRQV5dEwg=") + tip + StringDecoder.decode("SUg="))

        }
        findViewById<RelativeLayout>(R.id.rlAboutUserAgreement).setOnClickListener { SettingsNavigator.openUserAgreementPage(this) }
        findViewById<RelativeLayout>(R.id.rlAboutPolicy).setOnClickListener { SettingsNavigator.openPrivacyPolicyPage(this) }
    }
}
