package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The login page.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 * Its callers name the whole class's startWithClose (the page with its close button) start.
 */
class LoginActivity : AppCompatActivity() {
    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent().putExtra(StringDecoder.decrypt("", ""), true)
            activity.startActivityForResult(intent.setClass(activity, LoginActivity::class.java), 1007)
            activity.overridePendingTransition(0, 0)
        }
    }
}
