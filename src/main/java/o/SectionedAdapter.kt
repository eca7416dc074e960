package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.belsarel.R
import com.belsarel.lib.widget.FollowPlaceButton

// What the place search list (o.PlaceSearchAdapter) names.

/**
 * The base of the sectioned search lists: o.SectionAdapter's header, item and footer rows (search results, or suggestions and
 * recent entries) under the names the lists use, the headers sticky.
 */
abstract class SectionedAdapter(context: Context) : SectionAdapter<String, Any, String>(context) {

    abstract fun createHeader(parent: ViewGroup): HeaderHolder<String>

    abstract fun createItem(parent: ViewGroup): ItemHolder<*>

    abstract fun createFooter(parent: ViewGroup): FooterHolder<String>

    /** The layout of the sticky header over the row at [position]. */
    abstract fun layoutFor(position: Int): Int

    /** Shows a sticky header's [data] in its [view]. */
    abstract fun bind(view: View, data: Any)

    override fun createHeaderHolder(parent: ViewGroup) = createHeader(parent)

    @Suppress("UNCHECKED_CAST")
    override fun createContentHolder(parent: ViewGroup) = createItem(parent) as ContentHolder<Any>

    override fun createFooterHolder(parent: ViewGroup) = createFooter(parent)

    override fun getHeaderLayout(headerPosition: Int) = layoutFor(headerPosition)

    override fun bindHeader(headerView: View, header: String) = bind(headerView, header)

    /** Shows the rows again from the lists the adapter holds. */
    fun refreshData() = refresh()

    /** An item row: [bind] shows its item, [getItem] gives it back (null before the first bind). */
    abstract class ItemHolder<T : Any>(view: View) : ContentHolder<T>(view) {
        abstract fun bind(content: T)

        override fun bindContent(item: T) = bind(item)

        fun getItem(): T? = boundContent
    }
}

/** A section's header row: its title. */
class PeopleSearchHeaderHolder(view: View) : SectionAdapter.HeaderHolder<String>(view) {
    override fun bindHeaderItem(item: String) {
        itemView.findViewById<TextView>(R.id.peopleSearchHeaderTXT).text = item
    }
}

/** A section's "view more" row: a tap goes to the [Binder]. */
class PeopleSearchFooterHolder(view: View, binder: Binder) : SectionAdapter.FooterHolder<String>(view) {

    interface Binder {
        fun onFooter(footer: String)
    }

    init {
        view.setOnClickListener { binder.onFooter(boundFooter.orEmpty()) }
    }

    override fun bindFooter(item: String) {}
}

/** The follow button's host for its unfollow confirmation. */
fun FollowPlaceButton.setFragmentManager(manager: FragmentManager) {
    fragmentManager = manager
}
