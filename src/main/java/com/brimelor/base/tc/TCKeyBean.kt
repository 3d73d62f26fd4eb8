/*
 * Temporary credential set whose isOk check gates use of id, key and token.
 */
package com.brimelor.base.tc

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class TCKeyBean(
    var tmpSecretId: String,
    var tmpSecretKey: String,
    var token: String
) {
    /**
     * A zero-length value in any one field makes this false.
     */
    fun isOk(): Boolean {
        return !TextUtils.isEmpty(tmpSecretId) &&
                !TextUtils.isEmpty(tmpSecretKey) &&
                !TextUtils.isEmpty(token)
    }
}
