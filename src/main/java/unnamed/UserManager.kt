package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.user.NewUserStatusBean
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/**
 * The signed-in user of the main product, kept in its own preferences file, and the account
 * facts the server gives about that user (privileges, benefits, status).
 */
object UserManager {
    private const val FILE_NAME = "user_manager"
    private const val KEY_USER = "user"
    private const val KEY_GUEST = "guest"
    private const val KEY_AD_FREE = "ad_free"
    private const val KEY_EXIT_AD = "exit_ad_enabled"
    private const val KEY_THRESHOLD = "threshold_override"
    private const val KEY_USER_STATUS = "user_status"

    private val prefs
        get() = Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @Volatile
    private var currentUser: LoginResponse? = null

    /** Posts whether the user has VIP rights, each time that may have changed. */
    @JvmField
    val vipChangeLiveData = MutableLiveData<Boolean>()

    /** Reads the saved user into memory. */
    fun prepare() {
        loadLocalUser()
    }

    fun initLocalUser() {
        if (currentUser == null) loadLocalUser()
    }

    /** Makes sure the saved user is in memory before a page that needs it. */
    fun ensureLogin() = initLocalUser()

    fun loadLocalUser() {
        val json = prefs.getString(KEY_USER, null) ?: return
        currentUser = try {
            Gson().fromJson(json, LoginResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun hasLocalUser(): Boolean = prefs.contains(KEY_USER)

    fun isLogin(): Boolean = getUserToken().isNotEmpty()

    /** The server's user status (checkUserStatus) 1: a new user. */
    fun isNewUser(): Boolean = prefs.getInt(KEY_USER_STATUS, 0) == 1

    fun isGuestUser(): Boolean = prefs.getBoolean(KEY_GUEST, true)

    /** A guest (or nobody) is asked to log in. */
    fun isLoginRequired(): Boolean = !isLogin() || isGuestUser()

    fun getUserId(): String = currentUser?.userId ?: ""

    fun getUserToken(): String = currentUser?.token ?: ""

    /** The saved user, as the last login or refresh gave it (null: none). */
    fun getLoginResponse(): LoginResponse? = currentUser

    /** Keeps the user of a login; guest tells whether it was the guest login. */
    fun saveLoginInfo(response: LoginResponse?, guest: Boolean, notify: Boolean) {
        if (response == null) return
        prefs.edit().putBoolean(KEY_GUEST, guest).apply()
        saveUser(response)
        if (notify) vipChangeLiveData.postValue(isAdFree())
    }

    fun saveUser(response: LoginResponse?) {
        if (response == null) return
        currentUser = response
        prefs.edit().putString(KEY_USER, Gson().toJson(response)).apply()
    }

    fun updateUserInfo(response: LoginResponse?) {
        saveUser(response)
        vipChangeLiveData.postValue(isAdFree())
    }

    fun clearLoginInfo() {
        currentUser = null
        prefs.edit().remove(KEY_USER).remove(KEY_GUEST).remove(KEY_AD_FREE).apply()
    }

    fun isAdFree(): Boolean = prefs.getBoolean(KEY_AD_FREE, false)

    /** VIP rights are the privileges kept as no-ads ([isAdFree]). */
    fun isVip(): Boolean = isAdFree()

    /** Whether the user has VIP rights, posted each time that may have changed. */
    fun getVipState(): LiveData<Boolean> = vipChangeLiveData

    /** The VIP entries are shown except where review mode hides features. */
    fun isVipEntryEnabled(): Boolean = !FeatureFlags.isHidden()

    /** Whether an interstitial may be shown to the user: not to one whose ads are removed. */
    fun canShowInteractiveAd(): Boolean = !isAdFree()

    /** Asks the server again for the user's privileges (VIP, no ads), as a page opens. */
    fun refresh() = fetchUserPrivileges()

    fun isExitAdEnabled(): Boolean = prefs.getBoolean(KEY_EXIT_AD, false)

    fun hasThresholdOverride(): Boolean = prefs.contains(KEY_THRESHOLD)

    fun getThresholdOverride(): Int = prefs.getInt(KEY_THRESHOLD, 0)

    /** Asks the server which privileges the user has (no ads, the exit ad). */
    fun fetchUserPrivileges() {
        RetrofitHelper.post(
            "user/privileges",
            BaseRequestData(),
            object : DataCallback<HttpResult<Map<String, Boolean>>>() {
                override fun onSuccess(result: HttpResult<Map<String, Boolean>>) {
                    val privileges = result.data
                    prefs.edit()
                        .putBoolean(KEY_AD_FREE, privileges["adFree"] == true)
                        .putBoolean(KEY_EXIT_AD, privileges["exitAd"] == true)
                        .apply()
                    vipChangeLiveData.postValue(isAdFree())
                }
            }
        )
    }

    /** Asks the server for the user's benefits: the task threshold set for this user, if any. */
    fun fetchUserBenefits() {
        RetrofitHelper.post(
            "user/benefits",
            BaseRequestData(),
            object : DataCallback<HttpResult<Map<String, Double>>>() {
                override fun onSuccess(result: HttpResult<Map<String, Double>>) {
                    val threshold = result.data["threshold"]
                    if (threshold != null) {
                        prefs.edit().putInt(KEY_THRESHOLD, threshold.toInt()).apply()
                    } else {
                        prefs.edit().remove(KEY_THRESHOLD).apply()
                    }
                }
            }
        )
    }

    /** Asks the server for the user's status (new or returning). */
    fun checkUserStatus() {
        RetrofitHelper.post(
            "user/status",
            BaseRequestData(),
            object : DataCallback<HttpResult<NewUserStatusBean>>() {
                override fun onSuccess(result: HttpResult<NewUserStatusBean>) {
                    prefs.edit().putInt(KEY_USER_STATUS, result.data.userStatus).apply()
                }
            }
        )
    }

    /** Whether the user is served as an overseas user (the server's flag, kept with the user's settings). */
    fun isOverseas(): Boolean = prefs.getBoolean(KEY_OVERSEAS, false)

    /** Whether the app's windows must not be captured (the server's flag, kept with the user's settings). */
    fun isScreenshotBlocked(): Boolean = prefs.getBoolean(KEY_SCREENSHOT_BLOCKED, false)

    private const val KEY_OVERSEAS = "overseas"
    private const val KEY_SCREENSHOT_BLOCKED = "screenshot_blocked"
}
