package app

import android.content.Context
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.Category

/** The profile's fixed categories: the highlights and the default (all posts). */
class CategoryProvider(private val context: Context) {
    fun highlightCategory() = Category(id = CategoryType.HIGHLIGHTS.value, name = context.getString(R.string.profile_category_highlights))

    fun defaultCategory() = Category(id = CategoryType.ALL.value, name = "ALL")
}

/** The profile's strip of post categories ([CategoryAdapter]): shows them, marks the selected one and reports taps. */
class CategoriesController(
    context: Context,
    recyclerView: RecyclerView,
    private val categorySelectedListener: OnProfileActionListener
) {
    private val adapter = CategoryAdapter(context, object : CategoryClickListener {
        override fun onCategoryClick(category: Category) = categorySelectedListener.onCategorySelected(category)
    })

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    fun submitList(categories: PagedList<Category>?) = adapter.submitList(categories)

    fun selectCategory(category: Category) = adapter.selectCategory(category)
}
