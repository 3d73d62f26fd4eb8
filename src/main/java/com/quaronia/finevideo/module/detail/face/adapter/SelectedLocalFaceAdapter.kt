package com.quaronia.finevideo.module.detail.face.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import unnamed.ImageLoader
import unnamed.LocalFace

/**
 * The faces the user chose, after the add item at position 0 (a face with id -1). One face is
 * selected (the first, until the user picks another); in manage mode each face shows its remove
 * button.
 */
class SelectedLocalFaceAdapter(data: MutableList<LocalFace>? = null) :
    BaseQuickAdapter<LocalFace, BaseViewHolder>(R.layout.item_face_detail_selected_face, data) {

    private var selectedPosition = 1
    private var manageMode = false

    init {
        addChildClickViewIds(R.id.iv_remove)
    }

    override fun convert(holder: BaseViewHolder, item: LocalFace) {
        val position = holder.bindingAdapterPosition
        val isAddItem = item.id == -1L
        val face = holder.getView<ImageView>(R.id.iv_face)
        if (isAddItem) {
            face.setImageResource(R.mipmap.ic_face_detail_add_face)
        } else {
            ImageLoader.loadImage(context, item.path, face)
        }
        holder.getView<View>(R.id.v_selected).visibility =
            if (!isAddItem && !manageMode && position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.getView<View>(R.id.iv_remove).visibility =
            if (!isAddItem && manageMode) View.VISIBLE else View.GONE
    }

    /** A new list takes the selection back to its first face, as the page does with its view model. */
    override fun setNewData(data: MutableList<LocalFace>?) {
        selectedPosition = 1
        super.setNewData(data)
    }

    fun setSelectedPosition(position: Int) {
        if (position < 1 || position >= data.size) return
        selectedPosition = position
        notifyDataSetChanged()
    }

    /** The face selected, or null while there is none. */
    fun getSelectedFace(): LocalFace? = data.getOrNull(selectedPosition)?.takeIf { it.id != -1L }

    fun switchManageMode() {
        manageMode = !manageMode
        notifyDataSetChanged()
    }

    /** Leaves manage mode; clearSelection also takes the selection back to the first face. */
    fun exitManageMode(clearSelection: Boolean) {
        manageMode = false
        if (clearSelection) selectedPosition = 1
        notifyDataSetChanged()
    }
}
