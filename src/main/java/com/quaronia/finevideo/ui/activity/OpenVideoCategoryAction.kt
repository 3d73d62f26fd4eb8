package com.quaronia.finevideo.ui.activity

import android.content.Intent
import unnamed.StringDecoder

private class OpenVideoCategoryAction(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        Intent().apply {
            putExtra(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            putExtra(StringDecoder.decode("", ""), true)
            setClass(activity, VideoCategoryActivity::class.java)
            activity.startActivity(this)
        }
    }
}
