/*
 * Routes an incoming launch. onCreate sets the layout and then calls dispatchLaunch, which checks
 * AppState.isFinishing() and either hands this activity to Router.route or forwards the launch to
 * MyLauncherActivity. Both branches call finish, so this activity does not stay on the back stack.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.R
import unnamed.AppState
import unnamed.IntentRouter as Router
import unnamed.StringDecoder

/**
 * 启动中转:按应用状态分发到应用启动流程或桌面 Activity
 */
class LaunchDispatchAct : AppCompatActivity() {

    private fun dispatchLaunch() {
        if (AppState.isFinishing()) {
            Tag.logDefault(StringDecoder.decode("0aWX0LiQ2JOB0b2c0JyiEdeOoNKsndePg9WPu9CwrteDi92IuNKjgdS2lNqEt9Ksndeonte+nNy4jtqGoA=="))
            Router.route(this)
            finish()
        } else {
            Tag.logDefault(StringDecoder.decode("0aWX0LiQ2JOB0b2c0JyiEdeOoNKsndSkm9e8r9CDj92EvdS9k92ZuXNIQdeksNyZjNewrNeTv9C0ow=="))
            // The incoming intent is reused with a new target class, so its action and extras
            // reach MyLauncherActivity.
            intent.setClass(this, MyLauncherActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_launch_dispatch)
        dispatchLaunch()
    }
}
