package com.dalritro.pipi.wallpaper.new_user_guide

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.StringDecoder

/**
 * 划重点: 性别选择
 */
class GenderSelectAct : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GenderSelectAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gender_select
    }

    override fun initWidgets() {
        super.initWidgets()
        findViewById<TextView>(R.id.tvPass).setOnClickListener(::onPassClick)
        findViewById<TextView>(R.id.tvEntrance).setOnClickListener(::onEntranceClick)

    }

    override fun initListeners() {
        super.initListeners()
    }

    // 跳过按钮点击
    private fun onPassClick(view: View) {
        // 上报跳过性别选择埋点
        EventTracker4.track(StringDecoder.decode(""), EventTracker4.buildParams(
            pageTag = StringDecoder.decode(""),
            elementTag = StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            label = StringDecoder.decode(""),
        ))
        MainActivity.start(this)
        finish()
    }

    // 进入App按钮点击
    private fun onEntranceClick(view: View) {
        saveGenderAndContinue()
    }

    // 性别保存逻辑
    private fun saveGenderAndContinue() {
        // 保存用户选择的性别
        if (findViewById<RadioButton>(R.id.imgGirl).isChecked) {
            AppState.setGender(GenderEnum.GIRL)
        } else if (findViewById<RadioButton>(R.id.imgBoy).isChecked) {
            AppState.setGender(GenderEnum.BOY)
        }
        // 上报性别选择埋点
        EventTracker4.track(
            StringDecoder.decode(""), EventTracker4.buildParams(
                pageTag = StringDecoder.decode(""),
                elementTag = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = StringDecoder.decode(""),
                key = AppState.getGender().code
            )
        )
        if (!AppState.isVip()) {
            // 进入首次制作引导页
            FirstMakeAct.Companion.start(this)
        } else {
            MainActivity.start(this)
        }
        finish()
    }

    // 返回键交互
    override fun onBackPressed() {
        // 性别选择页禁用返回键
        return
    }

    override fun onStart() {
        super.onStart()
        // 上报性别选择界面曝光埋点
        EventTracker4.track(StringDecoder.decode(""), EventTracker4.buildParams(
            pageTag = StringDecoder.decode(""),
            elementTag = StringDecoder.decode(""),
            label = StringDecoder.decode(""),
        ))
    }
}
