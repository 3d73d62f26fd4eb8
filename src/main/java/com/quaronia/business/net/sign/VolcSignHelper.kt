package com.quaronia.business.net.sign

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

@Suppress("MemberVisibilityCanBePrivate")
object VolcSignHelper {
    private var requestInfo: SignRequestInfo = SignRequestInfo()

    // Param Region
    const val REGION = "cn-north-1"

    // Param Service
    const val SERVICE_NAME = "cv"

    // Hmac Algorithm
    const val ALGORITHM = "HMAC-SHA256"

    // Orders pairs by their first element; a missing key sorts before any other
    val KEY_COMPARATOR = Comparator<Pair<String, Any>> { p1, p2 ->
        when {
            (p1?.first == null) -> {
                // Both keys missing compare as equal; a missing second key makes the first sort
                // after it only via the branch below returning -1, which breaks symmetry, though
                // Kotlin String keys are never null here.
                if (p2?.first == null) 0
                else -1
            }
            (p2?.first == null) -> -1
            else -> p1.first.compareTo(p2.first)
        }
    }

    // Constants
    const val TERMINATOR = "request"
    /**
     * For example, 2024-01-02 03:04:05 UTC formats as 20240102T030405Z; the short pattern gives
     * 20240102.
     */
    const val X_DATE_PATTERN = "yyyyMMdd'T'HHmmss'Z'"
    const val SHORT_DATE_PATTERN = "yyyyMMdd"
    const val SLASH = "/"
    const val SPACE = " "
    const val COMMA = ","
    val UTC = TimeZone.getTimeZone("UTC")

    /**
     * Build the final Authorization header string using provided Date, SDK Access Key ID and Secret Access Key.
     *
     * @param date
     * the Date object
     * @param assessKeyId
     * the SDK Access Key ID
     * @param secretAccessKey
     * the Secret Access Key
     * @param requestInfo
     * the request to sign
     * @return authorization header string
     */
    @Synchronized
    fun buildAuthorization(
        date: Date,
        assessKeyId: String,
        secretAccessKey: String,
        requestInfo: SignRequestInfo,
    ): String {
        // The signing steps read this shared field instead of taking the request as a parameter,
        // so calls are synchronized to keep one request from being signed with another's headers,
        // query or body.
        this.requestInfo = requestInfo

        val credential = "Credential=${assessKeyId}/${buildCredentialScope(date)},"
        // This header list and the canonical request are built from the same signedHeadersList, so
        // both name the headers in the same sorted order.
        val signedHeaders = "SignedHeaders=${getSignerHeaders(requestInfo.signedHeadersList)},"
        return "$ALGORITHM$SPACE$credential$SPACE$signedHeaders$SPACE${"Signature="}${
            computeSignature(
                date,
                secretAccessKey
            )
        }"
    }

    /**
     * Build the canonical query string using the parameters in the URL.
     *
     * @param queryList
     * the queries in the URL
     * @return canonical query string
     */
    private fun generateCanonicalQueryString(queryList: List<Pair<String, String>>): String {
        // Query keys and values are joined as given without URL encoding, so callers must pass
        // them already encoded exactly as sent.
        return queryList.sortedWith(KEY_COMPARATOR).joinToString("&") { "${it.first}=${it.second}" }
    }

    /**
     * Build the canonical headers consisting of a list of all included headers.
     *
     * @param headersList
     * the included headers
     * @return the canonical headers
     */
    private fun generateCanonicalHeadersString(headersList: List<Pair<String, String>>): String {
        // Header names are lowercased and values trimmed, then lines joined with a trailing
        // newline; sorting happens on the original names, so mixed-case names may order
        // differently from their lowercased form.
        return headersList.sortedWith(KEY_COMPARATOR)
            .joinToString("\n", postfix = "\n") { "${it.first.lowercase(Locale.ROOT)}:${it.second.trim()}" }
    }

    /**
     * Build the credential scope string from the given Date object.
     *
     * @param date
     * the Date object
     * @return credential scope string
     */
    private fun buildCredentialScope(date: Date): String {
        return "${formatShortDate(date)}$SLASH$REGION$SLASH$SERVICE_NAME$SLASH$TERMINATOR"
    }

    /**
     * Build the string of signed headers using the list of included headers.
     *
     * @param headerList
     * the list of signed headers
     * @return string of signed headers
     */
    private fun getSignerHeaders(headerList: List<Pair<String, String>>): String {
        return headerList.sortedWith(KEY_COMPARATOR)
            .joinToString(";") { it.first.lowercase(Locale.ROOT) }
    }

    /**
     * Build the canonical request using all the elements necessary.
     *
     * @return canonical request
     */
    private fun buildCanonicalRequest(): String {
        val headers = generateCanonicalHeadersString(requestInfo.signedHeadersList)
        val query = generateCanonicalQueryString(requestInfo.queryList)
        // The canonical request always uses method POST and path "/"; a request sent with another
        // method or path will not match this signature.
        val postType = "POST\n$SLASH"
        // The extra newline after the headers block is intended: the headers string already ends
        // with "\n", giving a blank line before the signed-header list.
        return "$postType\n$query\n$headers\n${getSignerHeaders(requestInfo.signedHeadersList)}\n${
            hashRequestBody(
                requestInfo.requestBodyStr
            )
        }"
    }

    /**
     * Hash the request body using the SHA256 algorithm.
     *
     * @param requestBodyJson
     * the request body string
     * @return hashed request body
     */
    private fun hashRequestBody(requestBodyJson: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val sha256Body = md.digest(requestBodyJson.toByteArray(Charsets.UTF_8))
        return String(Hex.encodeHex(sha256Body))
    }

    /**
     * Hash the canonical request string using the SHA256 algorithm.
     *
     * @param canonicalRequest
     * the canonical request string
     * @return hashed canonical request
     */
    private fun hashCanonicalRequest(canonicalRequest: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val sha256Body = md.digest(canonicalRequest.toByteArray(Charsets.UTF_8))
        return String(Hex.encodeHex(sha256Body))
    }

    /**
     * Build the string to sign using algorithm, request date, credential scope, and canonical request.
     *
     * @param date
     * the Date object
     * @return string to sign
     */
    private fun buildStringToSign(date: Date): String {
        return "$ALGORITHM\n${formatTimestamp(date)}\n${buildCredentialScope(date)}\n${hashCanonicalRequest(buildCanonicalRequest())}"
    }

    /**
     * Derive the signing key using the request date and Secret Access Key.
     *
     * @param date
     * the Date object
     * @param secretAccessKey
     * the Secret Access Key
     * @return the derived signing key as a byte array
     */
    private fun deriveSigningKey(date: Date, secretAccessKey: String): ByteArray {
        // The key chain goes secret, then short date, region, service, "request", each step an
        // HMAC-SHA256 keyed by the previous result; changing any step or its order changes every
        // signature.
        var signingKey = HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretAccessKey)
            .hmac(formatShortDate(date))

        signingKey = HmacUtils(HmacAlgorithms.HMAC_SHA_256, signingKey).hmac(REGION)
        signingKey =
            HmacUtils(HmacAlgorithms.HMAC_SHA_256, signingKey).hmac(SERVICE_NAME)
        signingKey = HmacUtils(HmacAlgorithms.HMAC_SHA_256, signingKey).hmac(TERMINATOR)

        return signingKey
    }

    /**
     * Compute the signature string.
     *
     * @param date
     * the Date object
     * @param secretAccessKey
     * the Secret Access Key
     * @return signature string
     */
    private fun computeSignature(date: Date, secretAccessKey: String): String {
        val signingKey = deriveSigningKey(date, secretAccessKey)
        // The string to sign repeats the same date as the key derivation, so both must receive the
        // same Date instance.
        val stringToSign = buildStringToSign(date)

        val hashHmacAsHex =
            Hex.encodeHex(HmacUtils(HmacAlgorithms.HMAC_SHA_256, signingKey).hmac(stringToSign))

        return String(hashHmacAsHex)
    }

    /**
     * Format the Date object with the pattern specified by SHORT_DATE_PATTERN.
     *
     * @param date
     * the Date object
     * @return the formatted date as a String
     */
    private fun formatShortDate(date: Date): String {
        // Formatting in UTC keeps the scope date and timestamp the same on every device; a local
        // time zone near midnight would yield a different day and a mismatched key.
        val dateFormat = SimpleDateFormat(SHORT_DATE_PATTERN, Locale.CHINA)
        return dateFormat.run {
            timeZone = UTC
            format(date)
        }
    }

    /**
     * Format the Date object with the pattern specified by X_DATE_PATTERN.
     *
     * @param date
     * the Date object
     * @return the formatted date as a String
     */
    fun formatTimestamp(date: Date): String {
        val dateFormat = SimpleDateFormat(X_DATE_PATTERN, Locale.CHINA)
        return dateFormat.run {
            timeZone = UTC
            format(date)
        }
    }
}
