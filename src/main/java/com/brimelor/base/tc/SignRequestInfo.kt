/*
 * Mutable holder for query and signed-header string pairs plus the request body, all starting
 * empty.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class SignRequestInfo(
    var queryList: ArrayList<Pair<String, String>> = arrayListOf(),
    var signedHeadersList: ArrayList<Pair<String, String>> = arrayListOf(),
    var requestBodyStr: String = ""
)
