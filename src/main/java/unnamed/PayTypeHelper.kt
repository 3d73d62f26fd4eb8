package unnamed

import android.view.View
import com.brimelor.wallpaper.base.enum_class.PayType

/**
 * 支付方式的选择：两个选项视图（微信、支付宝），只有有商品的方式可选
 */
class PayTypeHelper {

    interface PayTypeListener {
        fun onPayTypeSelected(payType: PayType)
    }

    /** 当前选中的支付方式 */
    var functionScene: PayType = PayType.NONE
        private set

    private var wxAvailable = false
    private var aliAvailable = false
    private var wxView: View? = null
    private var aliView: View? = null
    private var listener: PayTypeListener? = null

    fun updateAvailability(hasWx: Boolean, hasAli: Boolean) {
        wxAvailable = hasWx
        aliAvailable = hasAli
        wxView?.visibility = if (hasWx) View.VISIBLE else View.GONE
        aliView?.visibility = if (hasAli) View.VISIBLE else View.GONE
    }

    fun selectPayType(payType: PayType) {
        val available = when (payType) {
            PayType.WX -> wxAvailable
            PayType.ALI -> aliAvailable
            else -> false
        }
        if (!available) return
        functionScene = payType
        listener?.onPayTypeSelected(payType)
    }

    fun bindPayTypeViews(wx: View, ali: View, listener: PayTypeListener) {
        wxView = wx
        aliView = ali
        this.listener = listener
        wx.setOnClickListener { selectPayType(PayType.WX) }
        ali.setOnClickListener { selectPayType(PayType.ALI) }
    }
}
