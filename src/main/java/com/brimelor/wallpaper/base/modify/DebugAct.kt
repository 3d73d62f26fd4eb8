package com.brimelor.wallpaper.base.modify

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.dalritro.pipi.wallpaper.utils.R

import unnamed.AppConfig
import unnamed.EnvConfig
import unnamed.PrefsStore
import unnamed.StringDecoder
import unnamed.VipDialogHelper
import unnamed.WSUrl

class DebugAct : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modify_layout)
        updateStatus()
        bindListeners()

    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvSetServer).setOnClickListener {
            saveServer()
        }

        findViewById<TextView>(R.id.tvSetDevicesId).setOnClickListener {
            saveDeviceId()
        }
        findViewById<TextView>(R.id.tvSceneDebug).setOnClickListener {
            VipDialogHelper.showVipDialog(this)
        }
    }

    private fun updateStatus() {
        val tvCur = findViewById<TextView>(R.id.currentServer)
        // 环境：0 测试，1 正式，2 预发
        tvCur.text = when (WSUrl.设置全局环境()) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            0 -> StringDecoder.decode("")
            else -> ""
        }

        val group = findViewById<RadioGroup>(R.id.rgServer)
        group.check(
            when (WSUrl.设置全局环境()) {
                1 -> R.id.rbRelease
                2 -> R.id.rbPre
                0 -> R.id.rbText
                else -> R.id.rbText
            }
        )

        findViewById<EditText>(R.id.edtDevicesId).setText(
            AppConfig.getDeviceId()
        )
        // 光标调整到最后面
        try {
            findViewById<EditText>(R.id.edtDevicesId).setSelection(
                findViewById<EditText>(
                    R.id.edtDevicesId
                ).text.toString().length
            )
        } catch (e: Exception) {
        }
        val on = EnvConfig.isNaturalMode()

        val onTips = StringDecoder.decode(if (on) "" else "")
        findViewById<TextView>(
            R.id.tvNaturalStatus
        ).text = StringDecoder.decode("") + onTips + StringDecoder.decode("")
    }

    private fun saveServer() {
        val group = findViewById<RadioGroup>(R.id.rgServer)
        val selected = when (group.checkedRadioButtonId) {

            R.id.rbPre -> 2
            R.id.rbRelease -> 1
            else -> 0
        }
        PrefsStore.getEditor().put(StringDecoder.decode(""), selected)
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
    }

    private fun saveDeviceId() {
        EnvConfig.setDeviceId(findViewById<EditText>(R.id.edtDevicesId).text.toString())
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
    }


}
