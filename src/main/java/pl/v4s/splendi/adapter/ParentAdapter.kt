/*
 * Base RecyclerView adapter owning a mutable item list that subclasses read when binding; both
 * setters return the adapter for chaining and neither calls a notify method.
 */
package pl.v4s.splendi.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ParentAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val list = mutableListOf<T>()
    val itemList: List<T> get() = list

    fun setList(list: List<T>): ParentAdapter<T, VH> {
        this.list.clear()
        this.list.addAll(list)
        return this
    }

    fun setItem(index: Int, item: T): ParentAdapter<T, VH> {
        // Out-of-range indexes are ignored.
        if (index in 0..(list.size - 1)) {
            list[index] = item
        }
        return this
    }

    override fun getItemCount(): Int = list.size

}
