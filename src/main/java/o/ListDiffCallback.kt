/*
 * Base DiffUtil callback over two optional lists that subclasses read through protected getters; a
 * null list reports size zero.
 */
package o

import androidx.recyclerview.widget.DiffUtil

abstract class ListDiffCallback<E> : DiffUtil.Callback() {

    private var oldList: List<E>? = null
    private var newList: List<E>? = null

    protected val oldItems: List<E>? get() = oldList
    protected val newItems: List<E>? get() = newList

    override fun getOldListSize(): Int = oldList?.size ?: 0
    override fun getNewListSize(): Int = newList?.size ?: 0
}
