package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** The device's network state. */
object NetworkHelper {
    /** Whether a network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
