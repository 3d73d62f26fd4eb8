package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.bean.AdBean
import com.brimelor.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NetworkChecker {

    var adListener:AdManager2? = null

    var interval = 3_600_000L

    const val MSG_CHECK = 0x1000

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fetchConfig()
            removeMessages(MSG_CHECK)
            sendEmptyMessageDelayed(MSG_CHECK, interval)
        }
    }

    private var enabled = true



    private  fun saveRecord(chance:Int) {
        val date = currentDate()
        val record = ChanceRecord(chance, date)
        val json = GsonUtils.toJson(record)
        SPUtils.getInstance().put(StringDecoder.decode(""), json)
    }

    private  fun currentDate(): String {
        return SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
    }

    data class ChanceRecord(
        var chanceNum: Int = 0,
        var curDate: String = ""
    )

    fun runWithChance(chance:Int, action : ActionCallback<Unit>) {
        val realChance = (Math.random() * 100).toInt()
        if (realChance < chance) {
            action.invoke()
        }
    }

    fun enableAds() {
        enabled = true
    }

    fun fetchConfig() {
         RequestSender2().fetchAccount(object : ConfigFetcher.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                val adBean = json?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson(it, AdBean::class.java) }
                val adOpenState = adBean?.adOpenState ?: 1
                Tag.logDefault(StringDecoder.decode("") + adOpenState)
                when (adOpenState) {
                    0 -> {
                        disableAds()
                        EventBus.getDefault().post(AdStateEvent(false))
                    }
                    1 -> {
                        enableAds()
                        EventBus.getDefault().post(AdStateEvent(true))
                    }
                }
            }

            override fun onError(json: JSONObject?) {
                Tag.logDefault(StringDecoder.decode(""))
            }
        })
    }

    fun preloadAds(activity: Activity) {
        AdManager2.Builder(AdTag.AD_22009).build().load(activity)
        AdManager2.Builder(AdTag.AD_22010).build().load(activity)
    }

    fun shouldShowAd(): Boolean {
        return enabled && isAllowed()
    }

    fun refresh() {
            handler.removeMessages(MSG_CHECK)
            handler.sendEmptyMessageDelayed(MSG_CHECK, interval)
            Tag.logDefault(StringDecoder.decode("") + interval + StringDecoder.decode(""))
    }

    fun showToast() {
        ToastUtils.showShort(StringDecoder.decode(""), *emptyArray<Any>())
        }

    fun disableAds() {
        enabled = false
    }

    private fun isAllowed(): Boolean {


        return true
    }
}
