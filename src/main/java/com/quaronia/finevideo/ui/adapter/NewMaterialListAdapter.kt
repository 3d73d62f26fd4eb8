package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.NewMaterialList
import unnamed.ImageLoader

/** The rows of a show list's materials: each material's cover and name. */
class NewMaterialListAdapter(isNewMaterial: Boolean) :
    BaseQuickAdapter<NewMaterialList, BaseViewHolder>(R.layout.item_new_material_list) {

    override fun convert(holder: BaseViewHolder, item: NewMaterialList) {
        ImageLoader.load(holder.itemView.context, 0, item.coverUrl, item.coverUrl, holder.getView<ImageView>(R.id.iv_cover))
        holder.setText(R.id.tv_title, item.name)
    }
}
