/*
 * Shows a row of categories where at most one is selected at a time. When an empty list is
 * submitted, four placeholder categories take its place; they carry noneId, render blank and
 * ignore taps. A tap on a real row calls selectById, which updates the selected flags on the
 * Category objects themselves and refreshes the affected rows, then informs the listener.
 */
package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import java.util.ArrayList

class ExploreChildCategoryAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder, Category>(context) {

    /**
     * Number of placeholder items created when the submitted list is empty.
     */
    private val count = 4
    // id given to the placeholder items shown while there is no data
    private val noneId = -1L

    interface Listener {
        fun onSelected(category: Category)
    }

    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(parent.inflate(R.layout.adapter_explore_child_category))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bindCategory(position)
    }

    override fun submitList(data: MutableList<Category>) {
        super.submitList(data)
        // An empty list is replaced with placeholders, and populatePlaceholders calls back into
        // this method with a non-empty list of four.
        if (getItems().isEmpty()) populatePlaceholders()
    }

    inner class CategoryViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {

        val ivBackground: ImageView = view.findViewById(R.id.iv_background)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val viewSelector: View = view.findViewById(R.id.view_selector)
        private val cvContainer: View = view.findViewById(R.id.cv_container)

        init {
            cvContainer.onClick { select() }
        }

        private fun select() {
            // getOrNull returns null when adapterPosition is NO_POSITION (-1) or out of range, so
            // such a tap is ignored.
            val category = items.getOrNull(adapterPosition) ?: return
            // Placeholders cannot be selected.
            if (category.id == noneId) return

            selectById(category.id)
            listener?.onSelected(category)
        }

    }

    /**
     * Deselects every other selected item and selects each item whose id matches, notifying each
     * touched row; a null or unknown id only clears the selection. Example: ids [5, 7, 9] with 7
     * selected and id 9 clears position 1, selects position 2, then stops.
     */
    fun selectById(id: Long?) {
        var needChange = false
        var needSelected = false
        for ((position, category) in getItems().withIndex()) {
            if (category.selected && category.id != id) {
                category.selected = false
                notifyItemChanged(position)
                needChange = true
            }

            if (category.id == id) {
                category.selected = true
                notifyItemChanged(position)
                needSelected = true
            }

            // Stops early only after both a deselection and a selection; with nothing previously
            // selected the whole list is walked.
            if (needChange && needSelected) break
        }
    }

    private fun populatePlaceholders() {
        val items = ArrayList<Category>()
        for (i in 0 until count) {
            val category = Category()
            category.id = noneId
            category.selected = false
            items.add(category)
        }

        submitList(items)
    }

    /**
     * Placeholder rows clear the name and hide the image and selector; real rows show the selector
     * only when selected and load the image with light gray as placeholder and error.
     */
    fun CategoryViewHolder.bindCategory(position: Int) {
        val category = getItems()[position]
        if (category.id == noneId) {
            tvName.text = ""
            ivBackground.visibility = View.GONE
            viewSelector.visibility = View.GONE
            return
        }

        viewSelector.visibility = if (category.selected) View.VISIBLE else View.GONE
        tvName.text = category.name
        ivBackground.visibility = View.VISIBLE
        Glide.with(context)
            .load(category.imageUrl)
            .apply(RequestOptions()
                .placeholder(R.color.light_gray)
                .error(R.color.light_gray))
            .into(ivBackground)
    }

}
