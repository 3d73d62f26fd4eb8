/*
 * Sets up the Sensors Data analytics SDK and wires in the app's user identity, fixed and per-event
 * properties, and event hooks. initialize runs its steps in a fixed order: it starts the SDK
 * against a debug or release server URL, identifies the user, sets one-time profile properties
 * behind a preference flag, registers super and dynamic properties, and attaches a listener and a
 * track callback. The track callback sends a log request over OkHttp at most once per stored
 * day-of-year and schedules a flush. The initialized flag and PreferenceStore values are the state
 * these steps share.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.core.text.util.AESUtils

import com.blankj.utilcode.util.AppUtils
import com.brimelor.wallpaper.base.DeviceInformation
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener

import java.io.IOException
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

object AnalyticsInitializer {

    private val serverUrl: String = StringDecoder.decode("")
    private val debugServerUrl: String = StringDecoder.decode("")
    private val firstLaunchKey: String = StringDecoder.decode("")
    /**
     * Set by the first call that passes the switch check, so later initialize calls return early;
     * nothing here resets it.
     */
    private var initialized = false


    fun initialize(context: Context) {
        // If SdkSwitch is off the flag stays false, so a later call made after the switch turns on
        // can still initialize.
        if (!SdkSwitch.isEnabled() || initialized) return
        initialized = true

        // AppContextProvider2.isDebug chooses debugServerUrl, otherwise serverUrl is used.
        val options = SAConfigOptions(
            if (AppContextProvider2.isDebug()) debugServerUrl else serverUrl
        )
        options.enableHeatMap(true)
        options.setAutoTrackEventType(11).enableLog(AppContextProvider2.isDebug())

        // The SDK is started here, ahead of every sharedInstance call that follows.
        SensorsDataAPI.startWithConfigOptions(context, options)
        identifyUser()

        SensorsDataAPI.sharedInstance().enableLog(AppContextProvider2.isDebug())

        setInstallProfileOnce()
        buildSuperProperties()
        registerDynamicProperties()
        registerEventListener()
        registerTrackEventCallback()
        trackAppViewScreen()
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""))
    }

    // Profile properties are only set on the first launch
    private fun setInstallProfileOnce() {
        // The default of true makes a missing key count as a first launch. The flag is written
        // false before the profile is built, so it is cleared even if a later line here throws.
        if (!PreferenceStore.getSpUtils().getBoolean(firstLaunchKey, true)) return
        PreferenceStore.getSpUtils().put(firstLaunchKey, false)

        val obj = JSONObject()
        obj.put(StringDecoder.decode(""), AppContextProvider2.getConfigToken())
        obj.put(StringDecoder.decode(""), AppContextProvider2.getAppTag())
        obj.put(StringDecoder.decode(""), AppUtils.getAppName())
        obj.put(StringDecoder.decode(""), AppUtils.getAppVersionCode().toString())
        obj.put(StringDecoder.decode(""), AppUtils.getAppVersionCode())
        obj.put(StringDecoder.decode(""), AppInfo2.getChannelName())
        SensorsDataAPI.sharedInstance().profileSetOnce(obj)
    }

    private fun buildSuperProperties() {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), AppContextProvider2.getConfigToken())
        json.put(StringDecoder.decode(""), AppContextProvider2.getAppTag())
        json.put(StringDecoder.decode(""), AppContextProvider2.getSavedString())
        json.put(StringDecoder.decode(""), AppContextProvider2.getAppTag())
        json.put(StringDecoder.decode(""), false)
        json.put(StringDecoder.decode(""), AppContextProvider2.getConfigToken())
        json.put(StringDecoder.decode(""), AppUtils.getAppVersionCode().toString())
        json.put(StringDecoder.decode(""), AppUtils.getAppVersionCode())
        json.put(StringDecoder.decode(""), AppInfo2.getChannelCode())
        // This goes through the public registerSuperProperties2, which other code can also call.
        registerSuperProperties2(json)
    }

    private fun identifyUser() {
        SensorsDataAPI.sharedInstance().identify(getDistinctId())
    }

    /**
     * If decrypting the config token gives an empty or null result, the raw token, a separator and
     * the device info are joined. Otherwise the decrypted token and the device info are joined
     * with no separator. For example, a token that decrypts to "u1" with device info "D" gives
     * "u1D".
     */
    private fun getDistinctId(): String {
        val sb = StringBuffer()
        if (TextUtils.isEmpty(decryptText(AppContextProvider2.getConfigToken()))) {
            sb.append(AppContextProvider2.getConfigToken())
            sb.append(StringDecoder.decode(""))
            sb.append(DeviceInformation.getDeviceInfo())
        } else {
            sb.append(decryptText(AppContextProvider2.getConfigToken()))
            sb.append(DeviceInformation.getDeviceInfo())
        }
        return sb.toString()
    }

    fun registerSuperProperties2(props: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(props)
    }

    private fun trackAppViewScreen() {
        // Exceptions are printed and swallowed, so initialize still reaches trackInstallation.
        try {
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The SDK calls this through registerDynamicProperties when it builds events, so the VIP
     * status reflects AppState at that moment.
     */
    private fun buildDynamicProperties(): JSONObject {
        val json = JSONObject()
        val status = if (AppState.isVip()) "" else ""
        json.put(StringDecoder.decode(""), StringDecoder.decode(status))
        return json
    }

    /**
     * The request string is built from a debug-dependent prefix, fixed decoded parts,
     * AES-encrypted device info and the config token. RequestSigner2 receives the current time in
     * milliseconds as a string.
     */
    private fun sendLog() {
        val sb = StringBuffer().apply {
            append(
                if (AppContextProvider2.isDebug()) StringDecoder.decode("")
                else StringDecoder.decode("")
            )
            append(StringDecoder.decode(""))
            append(StringDecoder.decode(""))
            append(AESUtils.encrypt(DeviceInformation.getDeviceInfo()))
            append(StringDecoder.decode(""))
            append(AppContextProvider2.getConfigToken())
        }

        val request: Request = RequestSigner2(System.currentTimeMillis().toString())
            .buildRequest(sb.toString())

        val client = OkHttpClient.Builder().build()
        // enqueue runs the call asynchronously, and both outcomes are only logged.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                DebugLogger.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            override fun onResponse(call: Call, response: Response) {
                DebugLogger.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            response.code +
                            StringDecoder.decode("") +
                            response.message + "}"
                )
                // Closing the response releases its body and connection.
                response.close()
            }
        })
    }

    private fun registerDynamicProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(
            SensorsDataDynamicSuperProperties { buildDynamicProperties() }
        )
    }

    private fun registerEventListener() {
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(eventObj: JSONObject?) {
                // A null event object returns early. optString yields an empty string when the key
                // is absent.
                val eventName = eventObj?.optString(StringDecoder.decode("")) ?: return
                if (eventObj != null && eventName.hasPrefix(StringDecoder.decode(""))) {
                    // The flush is posted to the main looper 1000 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({ SensorsDataAPI.sharedInstance().flush() }, 1000)
                }
            }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
    }

    private fun registerTrackEventCallback() {
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
            // Every path returns true, so this callback never drops an event.
            override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
                val matchesFirstEvent = eventName?.equals(StringDecoder.decode("")) ?: false
                val matchesSecondEvent = eventName?.equals(StringDecoder.decode("")) ?: false

                if (matchesFirstEvent || matchesSecondEvent) {
                    // The log is sent at most once per day of the year
                    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    val saved = PreferenceStore.getSpUtils().getInt(StringDecoder.decode(""), 0)
                    if (today == saved) return true
                    PreferenceStore.getSpUtils().put(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                    sendLog()
                    // A flush is posted 300 ms later on the main looper.
                    Handler(Looper.getMainLooper()).postDelayed({ SensorsDataAPI.sharedInstance().flush() }, 300)
                }
                return true
            }
        })
    }
}
