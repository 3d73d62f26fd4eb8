/*
 * A compression filter that accepts only some paths.
 */
package com.luck.picture.lib

import android.text.TextUtils
import java.util.Locale
import unnamed.StringDecoder
import top.zibin.luban.CompressionPredicate as StringPredicate

internal object PathFilterPredicate : StringPredicate {
    override fun apply(path: String?): Boolean {
        // A path passes only when it is non-empty and, lowercased, lacks the decoded substring;
        // the isEmpty check runs first, so path!! never sees null.
        return !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault()).contains(StringDecoder.decode("GlJRUw=="))
    }
}
