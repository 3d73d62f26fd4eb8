package com.quaronia.business.net.sign

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a Tencent Cloud request (TC3-HMAC-SHA256, POST to "/"): the Authorization header for the
 * request's query, signed headers and body at the given time. Written from its caller
 * (TCNetHelper.cancelVideoFaceFusionJob; not in the first commit).
 */
object TCSignHelper {
    private const val ALGORITHM = "TC3-HMAC-SHA256"
    private const val TERMINATOR = "tc3_request"

    /** The second shell's callers name the signer through its instance. */
    val instance: TCSignHelper get() = this

    fun sign(
        timeMillis: Long,
        secretId: String,
        secretKey: String,
        requestInfo: SignRequestInfo,
        service: String
    ): String {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).run {
            timeZone = TimeZone.getTimeZone("UTC")
            format(Date(timeMillis))
        }
        val headers = requestInfo.signedHeadersList.sortedBy { it.first.lowercase(Locale.ROOT) }
        val signedHeaders = headers.joinToString(";") { it.first.lowercase(Locale.ROOT) }
        val canonicalRequest = listOf(
            "POST",
            "/",
            requestInfo.queryList.sortedBy { it.first }.joinToString("&") { "${it.first}=${it.second}" },
            headers.joinToString("") { "${it.first.lowercase(Locale.ROOT)}:${it.second.trim()}\n" },
            signedHeaders,
            sha256Hex(requestInfo.requestBodyStr)
        ).joinToString("\n")
        val credentialScope = "$date/$service/$TERMINATOR"
        val stringToSign = "$ALGORITHM\n${timeMillis / 1000}\n$credentialScope\n${sha256Hex(canonicalRequest)}"
        val secretDate = hmac("TC3$secretKey".toByteArray(Charsets.UTF_8), date)
        val secretSigning = hmac(hmac(secretDate, service), TERMINATOR)
        val signature = hmac(secretSigning, stringToSign).toHex()
        return "$ALGORITHM Credential=$secretId/$credentialScope, SignedHeaders=$signedHeaders, Signature=$signature"
    }

    private fun hmac(key: ByteArray, message: String): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(message.toByteArray(Charsets.UTF_8))
        }

    private fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).toHex()

    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
