/*
 * Wraps a RecyclerView with a CategoryAdapter built from the context and callback. Constructing
 * the binder attaches the adapter, after which paged lists and single-category updates go straight
 * to it.
 */
package o

import android.content.Context
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.model.Category

class CategoryListBinder(
    val context: Context, private val recyclerView: RecyclerView,
    val callback: CategoryCallbacks.Listener,
) {
    private val adapterInstance: CategoryAdapter by lazy {
        CategoryAdapter(context, callback)
    }

    init {
        recyclerView.adapter = adapterInstance
    }

    fun submitList(data: PagedList<Category>) {
        adapterInstance.submitList(data)
    }

    fun bindCategory(category: Category) {
        adapterInstance.updateCategory(category)
    }
}
