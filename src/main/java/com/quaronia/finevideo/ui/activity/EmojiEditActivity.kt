package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The expression editor (not in the first commit): its callers open it with a template's id and
 * name; only the template's name is shown, as the page's title.
 */
class EmojiEditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_NAME) ?: ""
    }

    companion object {
        /** The key its callers put the template's name under (a hidden string, handed back as written). */
        const val EXTRA_NAME = "ZgDvoUZPXaB1\n"
    }
}
