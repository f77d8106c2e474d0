/*
 * Generic RecyclerView adapter that inflates one layout for every row and hands each row's view,
 * item and position to the supplied binder. insertAt and addItem reject items already present.
 * Each mutator sends the matching notify call, while updateItems replaces everything and redraws
 * all rows.
 */
package ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 简易列表适配器。
 *
 * @param T 数据类型
 */
class SimpleListAdapter<T>(
    private val layoutResId: Int,
    private val binder: (View, T, Int) -> Unit
) : RecyclerView.Adapter<SimpleListAdapter<T>.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val items = ArrayList<T>()

    /**
     * index must lie in 0..size, or add throws IndexOutOfBoundsException.
     */
    fun insertAt(index: Int, data: T) {
        if (!items.contains(data)) {
            items.add(index, data)
            notifyItemInserted(index)
            // Every row is rebound too, since the binder is handed each row's position.
            notifyItemRangeChanged(0, items.size)
        }
    }

    fun addItem(data: T) {
        if (!items.contains(data)) {
            items.add(data)
            // Because duplicates were rejected, this is the new last position, size - 1.
            val indexOf: Int = items.indexOf(data)
            notifyItemInserted(indexOf)
        }
    }

    fun clearItems() {
        val size: Int = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun removeItem(data: T) {
        if (items.contains(data)) {
            // The index is read before removal because notifyItemRemoved needs the old position.
            val indexOf: Int = items.indexOf(data)
            items.remove(data)
            notifyItemRemoved(indexOf)
        }
    }

    fun size(): Int {
        return items.size
    }

    /** Replaces the rows with the given list. */
    @Suppress("UNCHECKED_CAST")
    fun updateItems(data: Any) {
        items.clear()
        // Unchecked cast: a non-Collection argument throws ClassCastException after the list has
        // already been cleared.
        items.addAll(data as Collection<T>)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Delegates with an empty payload list so both bind paths end in the binder.
        onBindViewHolder(
            holder,
            position,
            ArrayList<Any>()
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        binder.invoke(
            holder.itemView,
            items[position],
            position
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(
            layoutResId,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
