// Stands in for com.drake.brv.BindingAdapter (BRV), which no registry serves: a RecyclerView adapter
// over a list of models whose item layout is chosen by model class (addType), bound by onBind, with
// clicks by view id (onClick, onFastClick), a toggle mode (toggle, onToggle) and checked items
// (setChecked, onChecked).
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    val typePool = mutableMapOf<Class<*>, Any?.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    private var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val checkedPositions = sortedSetOf<Int>()

    var models: List<Any?>? = null
        set(value) {
            field = value
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    var toggleMode = false
        private set

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = { layout }
    }

    inline fun <reified M> addType(noinline block: Any?.(position: Int) -> Int) {
        typePool[M::class.java] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) clickListeners[viewId] = block
    }

    /** BRV's click by view id without its repeat-click guard; here the same as onClick. */
    fun onFastClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(*id, block = block)

    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        onToggle = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** Turns toggle mode on or off and tells onToggle for every item. */
    fun toggle(toggleMode: Boolean = !this.toggleMode) {
        if (toggleMode == this.toggleMode) return
        this.toggleMode = toggleMode
        val count = itemCount
        for (position in 0 until count) {
            onToggle?.invoke(position, toggleMode, position == count - 1)
        }
    }

    fun setChecked(position: Int, checked: Boolean) {
        if (position !in 0 until itemCount) return
        if (checked == checkedPositions.contains(position)) return
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedPositions.size == itemCount)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models?.get(position)
        val block = typeOf(model)
            ?: throw NoSuchElementException("No addType for ${model?.javaClass?.name} at $position")
        return model.block(position)
    }

    private fun typeOf(model: Any?): (Any?.(Int) -> Int)? {
        if (model == null) return null
        typePool[model.javaClass]?.let { return it }
        return typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        for ((id, block) in clickListeners) {
            view.findViewById<View>(id)?.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = models?.get(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        internal var model: Any? = null

        val modelPosition: Int get() = bindingAdapterPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> getBinding(bindingClass: Class<B>): B {
            binding?.let { return it as B }
            return (bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { binding = it }
        }

        private var binding: ViewBinding? = null

        inline fun <reified B : ViewBinding> getBinding(): B = getBinding(B::class.java)
    }
}
