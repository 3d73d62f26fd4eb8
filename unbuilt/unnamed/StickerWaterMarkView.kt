package unnamed

import android.content.Context
import android.view.View
import com.brimelor.base.view.stickerview.bean.WaterMarkViewBean
import com.brimelor.base.view.stickerview.watermark.BaseWaterMarkView

class StickerWaterMarkView(
    private val context: Context,
    val waterMarkViewBean: WaterMarkViewBean
) : MattingResult(context, StringDecoder.decode("")) {

    var waterMarkView: BaseWaterMarkView? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun createView(): View {
        waterMarkView = WaterMarkViewFactory.create(context, waterMarkViewBean)
        return waterMarkView!!
    }

    fun refreshView() {
        // Once laid out, size the sticker to the measured watermark content
        waterMarkView?.post {
            setViewHeight(waterMarkView!!.getViewContent().measuredHeight)
            getMarginLayoutParams().width = waterMarkView!!.getViewContent().measuredWidth
            getMarginLayoutParams().height = getViewHeight().toInt()
            updateLayout()
        }
    }
}
