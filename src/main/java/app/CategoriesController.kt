package app

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.Category

/** The profile's fixed categories: the highlights and the default (all posts). */
class CategoryProvider(private val context: Context) {
    fun highlightCategory() = Category(id = CategoryType.HIGHLIGHTS.value, name = context.getString(R.string.profile_category_highlights))

    fun defaultCategory() = Category(id = CategoryType.ALL.value, name = "ALL")
}

/** The profile's strip of post categories: shows them, marks the selected one and reports taps. */
class CategoriesController(
    context: Context,
    recyclerView: RecyclerView,
    private val categorySelectedListener: OnProfileActionListener
) {
    private var selected: Category? = null

    private val adapter = object : PagedListAdapter<Category, RecyclerView.ViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                val padding = (12 * parent.resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = getItem(position) ?: return
            (holder.itemView as TextView).apply {
                text = category.name
                setTypeface(null, if (category.id == selected?.id) Typeface.BOLD else Typeface.NORMAL)
                setOnDebouncedClickListener { categorySelectedListener.onCategorySelected(category) }
            }
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    fun submitList(categories: PagedList<Category>?) = adapter.submitList(categories)

    fun selectCategory(category: Category) {
        selected = category
        adapter.notifyDataSetChanged()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Category>() {
            override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem
        }
    }
}
