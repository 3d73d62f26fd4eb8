package com.luck.picture.lib

import android.text.TextUtils
import java.util.Locale
import top.zibin.luban.CompressionPredicate
import unnamed.StringDecoder

/**
 * 不能是空
 *
 */
object NonEmptyNotContainsFilter : CompressionPredicate {
    override fun apply(path: String?): Boolean {
        val ignore= !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault())
            .contains(StringDecoder.decode(""))
        return ignore
    }
}
