package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import unnamed.StringDecoder

/**
 * The clipped picture of the change-face page: it shows the picture at the path it is handed, and
 * its button hands that path back as the page's result.
 */
class SelectPicActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_pic)
        val path = intent.getStringExtra(StringDecoder.decode("", ""))
        path?.let { findViewById<ImageView>(R.id.iv_picture).setImageBitmap(BitmapFactory.decodeFile(it)) }
        findViewById<Button>(R.id.btn_use_picture).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), path))
            finish()
        }
    }
}
