/*
 * Routes list operations through the RecyclerView's adapter when it is a SimpleListAdapter; with
 * any other adapter or none, the count is 0 and the write operations do nothing.
 */
package app.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.common.SimpleListAdapter

/**
 * 获取 RecyclerView 的 item 数量
 */
fun RecyclerView.getItemCount(): Int {
    return when (val adapter = this.adapter) {
        is SimpleListAdapter<*> -> adapter.size()
        else -> 0
    }
}

/**
 * 设置 RecyclerView 的数据
 */
fun RecyclerView.setData(data: Any) {
    // The star-projected adapter is cast to SimpleListAdapter<Any> so any value can be passed in;
    // the cast is unchecked at runtime, so data must match the adapter's actual item type.
    when (val adapter = this.adapter) {
        is SimpleListAdapter<*> -> {
            (adapter as SimpleListAdapter<Any>).updateItems(data)
        }
    }
}

/**
 * 插入 item
 */
fun RecyclerView.setItemAt(index: Int, data: Any) {
    // Inserts at index through insertAt rather than replacing the item already there.
    when (val adapter = this.adapter) {
        is SimpleListAdapter<*> -> {
            (adapter as SimpleListAdapter<Any>).insertAt(index, data)
        }
    }
}

/**
 * 添加 item
 */
fun RecyclerView.addItem(data: Any) {

    when (val adapter = this.adapter) {
        is SimpleListAdapter<*> -> {
            (adapter as SimpleListAdapter<Any>).addItem(data)
        }
    }
}

/**
 * 清空 RecyclerView 的数据
 */
fun RecyclerView.clearItems() {
    when (val adapter = this.adapter) {
        is SimpleListAdapter<*> -> {
            (adapter as SimpleListAdapter<Any>).clearItems()
        }
    }
}


/**
 * 创建纵向线性布局管理器
 */
fun RecyclerView.createLinearLayoutManager(reverseLayout: Boolean = false): LinearLayoutManager {
    // Always vertical; reverseLayout true stacks items from the bottom.
    return LinearLayoutManager(context, RecyclerView.VERTICAL, reverseLayout)
}
