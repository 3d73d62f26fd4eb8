package com.quaronia.finevideo.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.ExpressionMaterial
import java.io.File
import unnamed.ImageLoader

/**
 * The layers of a picture template that the user fills in: a text (its text, else its placeholder)
 * or a picture (the one chosen, else its placeholder), each with a button that edits it (a child click).
 */
class MaterialMultipleAdapter(data: MutableList<ExpressionMaterial>) :
    BaseQuickAdapter<ExpressionMaterial, BaseViewHolder>(R.layout.item_material_multiple, data) {

    init {
        addChildClickViewIds(R.id.tv_material_action)
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    override fun convert(holder: BaseViewHolder, item: ExpressionMaterial) {
        val picture = holder.getView<ImageView>(R.id.iv_material)
        if (item.materialType == 2) {
            picture.visibility = View.VISIBLE
            val path = item.materialPath
            if (path != null && File(path).exists()) ImageLoader.load(context, path, picture)
            else picture.setImageResource(R.mipmap.bg_default_image_material)
            holder.setText(R.id.tv_material_content, item.placeholder ?: "")
            holder.setText(R.id.tv_material_action, R.string.text_material_replace)
        } else {
            picture.visibility = View.GONE
            holder.setText(R.id.tv_material_content, item.text ?: item.placeholder ?: "")
            holder.setText(R.id.tv_material_action, R.string.text_material_edit)
        }
    }
}
