package com.quaronia.finevideo.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import org.json.JSONObject
import unnamed.Analytics

/**
 * A screen of the layout [getLayoutId]: once it is set, [initImmersionBar] styles the status bar
 * and [onPageCreated] sets the page up. Each time the screen shows, it is reported to Sensors
 * under [getSensorEventId] (not at all when that is null) with its title, page name and source.
 * The back key goes through [goBack].
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun getSensorEventId(): String? = null

    open fun getSensorTitle(): String? = null

    open fun getSensorPageName(): String? = null

    /** Where the user came to this screen from. */
    open fun getSensorSource(): String? = null

    /** The screen's title, shown as the activity's title when not null. */
    open fun getPageTitle(): String? = null

    /** The screen's title when [getPageTitle] gives none. */
    open fun getScreenTitle(): String? = null

    open fun initImmersionBar() {}

    /** Sets the page's views up (unless [onPageCreated] is overridden). */
    open fun initView(savedInstanceState: Bundle?) {}

    open fun onPageCreated(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
    }

    fun getContext(): Context = this

    fun showToast(text: String?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun showToastRes(resId: Int) {
        showToast(getString(resId))
    }

    fun printLog(message: String) {
        Log.d(javaClass.simpleName, message)
    }

    fun isEmpty(text: String?): Boolean = TextUtils.isEmpty(text)

    fun isNotEmpty(text: String?): Boolean = !TextUtils.isEmpty(text)

    fun isEmptyList(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    fun isNotEmptyList(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** A dialog asking to confirm [message] under [title]; [negativeText] names the button that declines. */
    fun showDialog(
        title: String?, message: String?, onConfirm: DialogInterface.OnClickListener?,
        negativeText: String?, onNegative: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, onConfirm)
            .setNegativeButton(negativeText, onNegative)
            .show()
    }

    /** Opens the screen of the intent for its result under [requestCode]. */
    fun launchForResult(intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    /** Opens the screen of the intent. */
    fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    /** Starts the loading state while a request runs; these screens show no loading view of their own. */
    open fun showLoading() {}

    /** Ends the loading state once a request has answered; these screens show no loading view of their own. */
    open fun hideLoading() {}

    fun String?.isNotEmptyOrNull(): Boolean = !isNullOrEmpty()

    fun <T> List<T>?.isListNotEmpty(): Boolean = !isNullOrEmpty()

    /**
     * Opens where a clicked ad leads: its web address in the app's web page (an ad without one does
     * nothing). Every caller passes false for flag; none tells what true would change.
     */
    fun handleAdClick(adInfo: AdInfo?, flag: Boolean = false) {
        val url = adInfo?.redirectUrl
        if (!url.isNullOrEmpty() && url.startsWith("http")) {
            CommonWebActivity.launcher.start(this, url)
        }
    }

    /** Leaves the screen. */
    open fun goBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        (getPageTitle() ?: getScreenTitle())?.let { title = it }
        initImmersionBar()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
        onPageCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val eventId = getSensorEventId() ?: return
        Analytics.send(
            eventId, JSONObject().put("title", getSensorTitle())
                .put("page_name", getSensorPageName())
                .put("source", getSensorSource())
        )
    }
}
