// Stand-in for Drake BRV's data-binding RecyclerView adapter (com.drake.brv.BindingAdapter).
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import com.drake.brv.utils.BRV

/**
 * Shows a list of models, each in the layout registered for its class with [addType]. A data-binding
 * row gets its model as variable [BRV.modelId]. Expanded [ItemExpand] models are followed by their
 * sublists. Rows can be checked, one at a time in [singleMode].
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout id of a model class; the block gets the position. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()

    private val data = ArrayList<Any?>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val checkedPositions = LinkedHashSet<Int>()

    /** When true, checking a row unchecks the checked one. */
    var singleMode = false

    var toggleMode = false
        private set

    /** The shown models; setting them replaces the list and clears the checked rows. */
    var models: List<Any?>?
        get() = data
        set(value) {
            data.clear()
            checkedPositions.clear()
            flatten(value, data)
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** [block] runs with the clicked view's id when a view with one of [id] in a row is clicked. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** Checks or unchecks the row at [position] and tells the onChecked block; out-of-range positions are ignored. */
    fun setChecked(position: Int, checked: Boolean) {
        if (position !in data.indices || checkedPositions.contains(position) == checked) return
        if (checked && singleMode) checkedPositions.toList().forEach { setChecked(it, false) }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedPositions.size == data.size)
    }

    fun toggle(mode: Boolean) {
        toggleMode = mode
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = data[position] as M

    /** Appends [list] after the shown models. */
    fun addModels(list: List<Any?>?) {
        val start = data.size
        flatten(list, data)
        notifyItemRangeInserted(start, data.size - start)
    }

    private fun flatten(list: List<Any?>?, out: MutableList<Any?>) {
        list ?: return
        for (model in list) {
            out.add(model)
            if (model is ItemExpand && model.itemExpand) flatten(model.itemSublist, out)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        val model = data[position] ?: throw IllegalStateException("No model at position $position")
        val type = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("No addType for ${model.javaClass.name}")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * One row: its model, its data binding (for data-binding layouts) and its views.
     */
    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @PublishedApi
        internal var _model: Any? = null

        /** Binding of a data-binding layout (its root carries the "layout/..." tag), else null. */
        @PublishedApi
        internal val viewBinding: ViewDataBinding? =
            if ((itemView.tag as? String)?.startsWith("layout/") == true) DataBindingUtil.bind(itemView) else null

        val model: Any get() = _model ?: throw IllegalStateException("Row has no model")

        init {
            for ((id, block) in clickListeners) {
                itemView.findViewById<View>(id)?.setOnClickListener {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) block(this, id)
                }
            }
        }

        internal fun bind(model: Any?) {
            _model = model
            viewBinding?.let {
                it.setVariable(BRV.modelId, model)
                it.executePendingBindings()
            }
            onBind?.invoke(this)
        }

        @JvmName("getTypedModel")
        inline fun <reified M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        inline fun <reified B : ViewBinding> getBinding(): B =
            viewBinding as? B ?: throw IllegalStateException("Row is not a data-binding layout of ${B::class.java.name}")
    }
}
