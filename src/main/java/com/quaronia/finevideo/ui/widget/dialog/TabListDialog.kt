package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem

/**
 * All the categories of a tab page at once, in a grid that drops below an anchor; choosing one
 * hands its position to the listener and closes the list.
 */
class TabListDialog(private val context: Context, private val listener: Listener) :
    PopupWindow(context) {

    interface Listener {
        fun selectTab(pos: Int)
    }

    private val recyclerView: RecyclerView

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tab_list, null)
        recyclerView = contentView.findViewById(R.id.rv_tab_list)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))
    }

    /** Shows the tabs below anchor, the one at currentIndex marked. */
    fun show(anchor: View, items: List<ImageMattingTabItem>, currentIndex: Int) {
        recyclerView.adapter = TabAdapter(items.map { it.name }, currentIndex)
        showAsDropDown(anchor)
    }

    private inner class TabAdapter(private val names: List<String>, private val currentIndex: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = LayoutInflater.from(context).inflate(R.layout.item_tab_list, parent, false) as TextView
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            textView.text = names[position]
            textView.gravity = Gravity.CENTER
            textView.isSelected = position == currentIndex
            textView.setTypeface(null, if (position == currentIndex) Typeface.BOLD else Typeface.NORMAL)
            textView.setOnClickListener {
                listener.selectTab(holder.bindingAdapterPosition)
                dismiss()
            }
        }

        override fun getItemCount(): Int = names.size
    }
}
