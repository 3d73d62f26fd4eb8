package unnamed

import android.app.Activity
import com.brimelor.base.bean.BaseBean
import com.brimelor.base.bean.BeanType
import com.brimelor.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.PayViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONException
import org.json.JSONObject

class PayTask2 constructor(activity: Activity, bean: VipProductBean, functionScene: PayType = PayType.NONE) {

    companion object{
        // 构建请求JSON
        @Throws(JSONException::class)
        fun buildRequestJson(type: BeanType, value: String): String {
            return JSONObject().apply {
                put(StringDecoder.decode(""), type.code)
                put(StringDecoder.decode(""), value)
            }.toString()
        }
    }

    var payListener: BuyResultListener? = null
    var vipProduct:VipProductBean = bean
    var helper: PayViewHelper? = null
    var activity:Activity = activity
    var payType: PayType = functionScene
    var enabled = true
    var tag = ""
    var title = ""
    var requestCode = -1
    var baseBean : BaseBean? = null

    /** 解锁的素材（上报其编号与扩展名） */
    var order: PayOrder? = null
    var dsceneCode = ""
    var orderId = ""
    var tradeNo = ""

    val product: VipProductBean get() = vipProduct
    val payCallback: BuyResultListener? get() = payListener
    val amount: String get() = vipProduct.showAmount ?: ""

    /** 支付失败时是否请用户确认重试（重试时置为 false） */
    var needsConfirm = true

    fun setPending(pending: Boolean) {
        needsConfirm = pending
    }

    fun setSceneTag(sceneTag: String) {
        tag = sceneTag
    }

    fun setExtra(extra: PayOrder?) {
        order = extra
    }

    fun setViewHelper(helper: PayViewHelper) {
        this.helper = helper
    }

    fun setSceneCode(code: String) {
        dsceneCode = code
    }

    fun setBuyListener(listener: BuyResultListener) {
        payListener = listener
    }
}
