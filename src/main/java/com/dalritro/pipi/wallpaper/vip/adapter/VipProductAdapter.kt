package com.dalritro.pipi.wallpaper.vip.adapter

import com.brimelor.wallpaper.base.enum_class.PayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * 会员商品列表：商品按支付渠道（微信、支付宝）分组，列表显示所选渠道的商品
 */
class VipProductAdapter : BaseQuickAdapter<VipProductBean, BaseViewHolder>(R.layout.item_vip_product) {

    private val wxProducts = ArrayList<VipProductBean>()
    private val aliProducts = ArrayList<VipProductBean>()

    var selectedIndex = 0

    /** 商品的渠道列表里有该支付方式（code 与 PayType 的 code 对应）即归入该组 */
    fun classifyProducts(products: List<VipProductBean>) {
        wxProducts.clear()
        aliProducts.clear()
        products.forEach { product ->
            val channels = product.payChannel.orEmpty().map { it.payType }
            if (PayType.WX.code in channels) wxProducts.add(product)
            if (PayType.ALI.code in channels) aliProducts.add(product)
        }
    }

    fun hasWxProducts(): Boolean = wxProducts.isNotEmpty()

    fun hasAliProducts(): Boolean = aliProducts.isNotEmpty()

    fun currentProducts(): List<VipProductBean> = data

    fun selectByPayType(payType: PayType) {
        selectedIndex = 0
        setList(if (payType == PayType.WX) ArrayList(wxProducts) else ArrayList(aliProducts))
    }

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        holder.setText(R.id.tvProductName, item.showGoodsName)
        holder.setText(R.id.tvProductAmount, item.showAmount)
        holder.itemView.isSelected = holder.layoutPosition == selectedIndex
    }
}
