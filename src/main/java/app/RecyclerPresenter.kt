/*
 * Defines a presenter that attaches to a RecyclerView, binds PresenterData, and exposes its
 * current value.
 */
package app

import androidx.recyclerview.widget.RecyclerView

internal interface RecyclerPresenter<T> {

    fun attach(recyclerView: RecyclerView)
    fun bind(wrapper: PresenterData)
    fun current(): T
}
