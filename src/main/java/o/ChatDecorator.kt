package o

import androidx.recyclerview.widget.RecyclerView

/** A chat list decoration that ChatDecoratorChain hands the adapter and the list before it decorates. */
interface ChatDecorator<T> {
    fun setAdapter(adapter: SmartRecyclerAdapter)

    fun setRecyclerView(recyclerView: RecyclerView)

    fun decorate()
}
