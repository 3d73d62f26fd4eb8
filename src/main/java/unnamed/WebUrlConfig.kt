package unnamed

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/** The addresses of the web pages the app shows. */
object WebUrlConfig {
    private const val CUSTOM_SERVICE_URL_META_DATA = "CUSTOM_SERVICE_URL"

    /** The customer service page: the manifest's CUSTOM_SERVICE_URL meta-data ("" when not set). */
    @JvmStatic
    fun getCustomServiceUrl(): String {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(CUSTOM_SERVICE_URL_META_DATA) ?: ""
    }

    /** The feedback page: the manifest's FEEDBACK_URL meta-data ("" when not set). */
    @JvmStatic
    fun feedbackUrl(): String = metaData("FEEDBACK_URL")

    /** The payment agreement of a channel: the manifest's PAYMENT_AGREEMENT_URL with the channel. */
    @JvmStatic
    fun paymentUrl(channel: String): String = withChannel(metaData("PAYMENT_AGREEMENT_URL"), channel)

    /** The auto-renewal agreement of a channel: the manifest's AUTO_RENEWAL_AGREEMENT_URL with the channel. */
    @JvmStatic
    fun autoRenewalUrl(channel: String): String = withChannel(metaData("AUTO_RENEWAL_AGREEMENT_URL"), channel)

    /** The account cancellation page: the manifest's ACCOUNT_CANCELLATION_URL meta-data ("" when not set). */
    @JvmStatic
    fun accountCancellationUrl(): String = metaData("ACCOUNT_CANCELLATION_URL")

    private fun metaData(name: String): String {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(name) ?: ""
    }

    private fun withChannel(url: String, channel: String): String =
        if (url.isEmpty()) url else android.net.Uri.parse(url).buildUpon().appendQueryParameter("channel", channel).build().toString()
}
