package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import java.util.Locale

/**
 * The post category picker's grid (the CategoryAdapter of PostCategoryFragment): the categories
 * page by page with a loading row at the end, and the names the user added on top; a tap selects or
 * unselects a category, and selections are kept by name (ignoring case), so a selected name stays
 * selected on later pages.
 */
class PostCategoryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Item(val category: Category?, val type: ItemType)

    private val items = mutableListOf<Item>()
    private val selectedNames = linkedMapOf<String, Category>()

    private fun key(name: String) = name.lowercase(Locale.getDefault())

    fun getItem(position: Int): Item? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    fun setItems(categories: List<Category>) {
        items.addAll(categories.map { Item(it, ItemType.ITEM) })
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun showLoading() {
        if (items.lastOrNull()?.type == ItemType.LOADING) return
        items.add(Item(null, ItemType.LOADING))
        notifyItemInserted(items.size - 1)
    }

    fun hideLoading() {
        if (items.lastOrNull()?.type != ItemType.LOADING) return
        items.removeAt(items.size - 1)
        notifyItemRemoved(items.size)
    }

    fun setSelectedNames(names: List<String>) {
        for (name in names) {
            // A name not shown yet is kept as it is, until a page shows its category.
            val shown = items.firstOrNull { it.category?.name?.let(::key) == key(name) }?.category
            if (shown != null || !selectedNames.containsKey(key(name))) selectedNames[key(name)] = shown ?: Category(name = name)
        }
        notifyDataSetChanged()
    }

    fun getSelectedNames(): List<String> = selectedNames.values.map { it.name }

    /** The ids of the selected categories that came from the list (added names have none). */
    fun getSelectedIds(): List<Long> = selectedNames.values.mapNotNull { it.id }

    /** A name the user typed goes on top of the list, selected. */
    fun addCategory(name: String, notify: Boolean) {
        if (name.isEmpty()) return
        val category = items.firstOrNull { it.category?.name?.let(::key) == key(name) }?.category
            ?: Category(name = name).also { items.add(0, Item(it, ItemType.ITEM)) }
        selectedNames[key(name)] = category
        if (notify) notifyDataSetChanged()
    }

    private fun toggle(category: Category) {
        if (selectedNames.remove(key(category.name)) == null) selectedNames[key(category.name)] = category
        notifyDataSetChanged()
    }

    /** The tiles show still images: nothing plays while the screen is away. */
    fun pause() {}

    fun resume() {}

    fun release() {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ItemType.LOADING.ordinal) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_adapter_loading, parent, false)) {}
        } else {
            CategoryHolder(inflater.inflate(R.layout.adapter_visiting_profile_category, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = items[position].category ?: return
        (holder as? CategoryHolder)?.bind(category)
    }

    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.categoryImageView)
        private val nameView: TextView = view.findViewById(R.id.nameTextView)
        private val selectorView: View = view.findViewById(R.id.selectorView)

        fun bind(category: Category) {
            nameView.text = category.name
            selectorView.visibility = if (selectedNames.containsKey(key(category.name))) View.VISIBLE else View.GONE
            category.picture2?.let { imageView.loadImage(it) }
            itemView.setOnClickListener { toggle(category) }
        }
    }
}
