package o

import androidx.recyclerview.widget.RecyclerView

class ChatDecoratorChain {

    /**
     * Decorators run in insertion order each time applyTo is called.
     */
    private val decorators: ArrayList<ChatDecorator<*>> = ArrayList()

    // Hands the adapter and the list to every decorator, then lets it decorate
    fun applyTo(
        smartRecyclerAdapter: SmartRecyclerAdapter,
        recyclerView: RecyclerView
    ) {
        decorators.forEach { it ->
            it.setAdapter(smartRecyclerAdapter)
            // Adapter and list are both set before decorate(), which each decorator relies on
            // running last.
            it.setRecyclerView(recyclerView)
            it.decorate()
        }
    }

}
