package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem

/**
 * All the tabs of a page at once, dropped down under the tab bar: the tab shown is marked, and
 * choosing one tells the listener its position and closes the list. (The image-matting page
 * listens as a [Listener] and hands its categories.)
 */
class TabListDialog(
    private val context: Context,
    private val onItemClickListener: OnItemClickListener
) {
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface Listener {
        fun selectTab(pos: Int)
    }

    constructor(context: Context, listener: Listener) : this(context, object : OnItemClickListener {
        override fun onItemClick(position: Int) = listener.selectTab(position)
    })

    /** Shows [names] under [anchor], the one at [selectedIndex] marked. */
    fun show(anchor: View, names: List<String>, selectedIndex: Int) {
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_tab_list, null)
        val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val list = content.findViewById<RecyclerView>(R.id.rv_tab_list)
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_tab_list, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val name = holder.itemView.findViewById<TextView>(R.id.tv_tab_name)
                name.text = names[position]
                name.isSelected = position == selectedIndex
                holder.itemView.setOnClickListener {
                    onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                    popup.dismiss()
                }
            }

            override fun getItemCount() = names.size
        }
        popup.showAsDropDown(anchor)
    }

    /** Shows the categories' names under [anchor], the one at [selectedIndex] marked. */
    @JvmName("showTabItems")
    fun show(anchor: View, items: List<ImageMattingTabItem>, selectedIndex: Int) {
        show(anchor, items.map { it.name }, selectedIndex)
    }
}
