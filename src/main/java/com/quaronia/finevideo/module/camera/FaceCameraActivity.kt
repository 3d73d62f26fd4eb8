package com.quaronia.finevideo.module.camera

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import unnamed.StringDecoder

/**
 * The camera that takes a face picture (its answer comes back as request 1042). Partial, its start
 * only, as the whole class has it: the whole one waits in unbuilt/ for its camera view and binding.
 */
class FaceCameraActivity : AppCompatActivity() {

    companion object Launcher {
        fun start(fragment: Fragment, showGuide: Boolean = true) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), showGuide)
            val mCtx = fragment.activity ?: return
            intent.setClass(mCtx, FaceCameraActivity::class.java)
            mCtx.startActivityForResult(intent, 1042)
        }
    }
}
