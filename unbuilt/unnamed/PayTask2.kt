package unnamed

import android.app.Activity
import com.brimelor.base.bean.BaseBean
import com.brimelor.base.bean.BeanType
import com.brimelor.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.PayViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONException
import org.json.JSONObject

class PayTask2 constructor(mContext: Activity, vipProductBean: VipProductBean, var payType: PayType = PayType.NONE) {

    companion object{
        // 构建请求JSON
        @Throws(JSONException::class)
        fun buildRequestJson(type: BeanType, value: String): String {
            return JSONObject().apply {
                put(qy2.曓嚫曓嚫曓(""), type.code)
                put(qy2.曓嚫曓嚫曓(""), value)
            }.toString()
        }
    }

    var payListener: PayCallback2? = null
    var vipProduct:VipProductBean = vipProductBean
    var payViewHelper: PayViewHelper? = null
    var activity:Activity = mContext
    var enabled = true
    var tag = ""
    var title = ""
    var requestCode = -1
    var baseBean : BaseBean? = null

}
