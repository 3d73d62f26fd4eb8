package com.brimelor.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import unnamed.StringDecoder

class CaseNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setOnClickListener(null)
    }

    // Any listener passed in is ignored; a click always opens the fixed link
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener {
            openUrl()
        }
    }

    private fun openUrl() {
        val url =
            StringDecoder.decode("")
        val intent = Intent(
            StringDecoder.decode(""),
            Uri.parse(url)
        )
        context.startActivity(intent)
    }
}
