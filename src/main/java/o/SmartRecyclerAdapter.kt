package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.manneohlund.smartrecycleradapter.R
import kotlin.reflect.KClass

/**
 * The adapter of the SmartRecyclerAdapter copy (LoadMoreAdapter extends it). Each item is shown by the view holder class mapped to
 * the item's class; view events go to the listeners whose holder type matches, on the view with their view id (the whole row for
 * R.id.undefined, a click when no event id is set); a holder that is SmartRecyclerAdapterAware gets the nested adapter added for
 * its class.
 */
open class SmartRecyclerAdapter(items: List<Any>) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    @Suppress("UNCHECKED_CAST")
    val items: MutableList<Any> = if (items is ArrayList<*>) items as MutableList<Any> else items.toMutableList()

    internal val viewHolderMapper = LinkedHashMap<KClass<*>, KClass<out BaseViewHolder<*>>>()
    internal val viewEventListeners = ArrayList<ViewEventListener>()
    internal val nestedAdapters = HashMap<KClass<out BaseViewHolder<*>>, SmartRecyclerAdapter>()
    private val viewTypes = ArrayList<KClass<out BaseViewHolder<*>>>()
    private val viewEventDispatcher = ViewEventDispatcher()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val holderType = viewHolderMapper[item::class]
            ?: viewHolderMapper.entries.first { it.key.isInstance(item) }.value
        if (!viewTypes.contains(holderType)) viewTypes.add(holderType)
        return viewTypes.indexOf(holderType)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> = createItemViewHolder(parent, viewType)

    final override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) = bindItem(holder, position)

    final override fun onViewAttachedToWindow(holder: BaseViewHolder<Any>) = attachItem(holder)

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val holderType = viewTypes[viewType]
        @Suppress("UNCHECKED_CAST")
        val holder = holderType.java.getConstructor(ViewGroup::class.java).newInstance(parent) as BaseViewHolder<Any>
        nestedAdapters[holderType]?.let { (holder as? SmartRecyclerAdapterAware)?.smartRecyclerAdapter = it }
        for (listener in viewEventListeners) {
            if (!listener.viewHolderType.isInstance(holder)) continue
            val target: View = if (listener.viewId == R.id.undefined) holder.itemView else holder.itemView.findViewById(listener.viewId) ?: continue
            val eventId = if (listener.viewEventId == R.id.undefined) R.id.event_on_click else listener.viewEventId
            viewEventDispatcher.dispatch(holder, target, listener, eventId)
        }
        return holder
    }

    open fun bindItem(holder: BaseViewHolder<Any>, position: Int) {
        holder.bind(items[position])
    }

    open fun attachItem(holder: BaseViewHolder<Any>) {
    }

    /** A position past the items (the place of a footer that came or went) redraws the whole list. */
    fun refreshItemAt(position: Int) {
        if (position < itemCount) notifyItemChanged(position) else notifyDataSetChanged()
    }

    fun getItem(position: Int): Any = items[position]

    fun setItems(newItems: List<Any>) {
        val copy = newItems.toList()
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<Any>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun addItem(item: Any) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun insertItem(position: Int, item: Any, notify: Boolean = true) {
        items.add(position, item)
        if (notify) notifyItemInserted(position)
    }

    /** An absent position (-1) removes nothing and gives false. */
    fun removeItem(position: Int, notify: Boolean = true): Boolean {
        if (position !in items.indices) return false
        items.removeAt(position)
        if (notify) notifyItemRemoved(position)
        return true
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    companion object {
        fun items(items: List<Any>): ListWrapper = ListWrapper(SmartRecyclerAdapter(items))
    }
}

/** Builds a SmartRecyclerAdapter: item class to view holder class, view event listeners, nested adapters, the layout manager. */
class ListWrapper(private val adapter: SmartRecyclerAdapter) {
    private var layoutManager: RecyclerView.LayoutManager? = null

    fun map(itemType: KClass<*>, viewHolderType: KClass<out BaseViewHolder<*>>): ListWrapper = apply {
        adapter.viewHolderMapper[itemType] = viewHolderType
    }

    fun add(listener: ViewEventListener): ListWrapper = apply { adapter.viewEventListeners.add(listener) }

    fun addNestedAdapter(viewHolderType: KClass<out BaseViewHolder<*>>, nested: SmartRecyclerAdapter): ListWrapper = apply {
        adapter.nestedAdapters[viewHolderType] = nested
    }

    fun layoutManager(layoutManager: RecyclerView.LayoutManager): ListWrapper = apply { this.layoutManager = layoutManager }

    fun create(): SmartRecyclerAdapter = adapter

    fun into(recyclerView: RecyclerView): SmartRecyclerAdapter {
        recyclerView.layoutManager = layoutManager ?: recyclerView.layoutManager ?: LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        return adapter
    }
}

/** The footer row of LoadMoreAdapter: a spinner while loading, else the retry button. */
class LoadMoreViewHolder(parent: ViewGroup, @LayoutRes layout: Int, loading: Boolean) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    val retryButton: View? = itemView.findViewById(com.belsarel.R.id.loadMoreButton)
    private val progressBar: View? = (itemView as? ViewGroup)?.let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull { it is android.widget.ProgressBar }
    }

    init {
        setLoading(loading)
    }

    fun setLoading(loading: Boolean) {
        retryButton?.visibility = if (loading) View.GONE else View.VISIBLE
        progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun bind(item: Any) {
    }
}

interface Bindable<T> {
    fun bind(item: T)
}

interface CallbackItem

interface SelectionStateHolder {
    fun toggle(position: Int)

    fun selectedCount(): Int
}

interface SelectableEventViewHolder {
    fun bindSelectionState(state: SelectionStateHolder)
}

interface SelectionListener : ViewEventListener {
    val isMultiSelect: Boolean

    fun selectionState(): SelectionStateHolder
}
