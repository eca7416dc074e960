package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.model.Category

/**
 * The tags page of the explore search: in [SearchMode.Mode.SEARCH] a header naming the keyword over its results; otherwise the
 * recently viewed tags and the suggested ones, each under its header, the suggestions ending in a "view more" row that asks the
 * page for the next page of them. A tapped tag goes to the [Listener].
 */
class TagsAdapter(private val context: Context) : RecyclerView.Adapter<TextRowHolder>(), SectionDecoration.Provider {

    interface Listener {
        fun onTagSelected(tagDataModel: Category)

        fun onRetry()
    }

    private class Row(val type: Int, val text: String, val tag: Category? = null)

    private var listener: Listener? = null
    private var mode = SearchMode.Mode.SUGGEST_AND_RECENT
    private var suggestedHeader = ""
    private var viewMoreLabel = ""
    private var recentHeader = ""
    private var searchResultText = ""
    private var showingResults = false
    private val searchResults = mutableListOf<Category>()
    private val suggestions = mutableListOf<Category>()
    private val recent = mutableListOf<Category>()
    private var rows: List<Row> = emptyList()

    /** Whether an empty keyword can show the suggestions already here, with no new request. */
    val isSuggestionMode: Boolean
        get() = mode == SearchMode.Mode.SUGGEST_AND_RECENT && suggestions.isNotEmpty()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setMode(mode: SearchMode.Mode) {
        this.mode = mode
        refresh()
    }

    fun setSuggestedHeader(text: String) {
        suggestedHeader = text
    }

    fun setViewMoreLabel(text: String) {
        viewMoreLabel = text
    }

    fun setRecentHeader(text: String) {
        recentHeader = text
    }

    /** A new keyword's header: the results listed under the last one go. */
    fun setSearchResultText(text: String) {
        if (text != searchResultText) searchResults.clear()
        searchResultText = text
    }

    fun showSearchResults() {
        showingResults = true
        refresh()
    }

    /** A page of results, after those listed (a tag already listed is not repeated). */
    fun setSearchResults(tags: List<Category>) {
        searchResults.addAll(tags.filter { tag -> searchResults.none { it.name == tag.name } })
        refresh()
    }

    /** Drops the keyword's results. */
    fun clearItems() {
        showingResults = false
        searchResults.clear()
        refresh()
    }

    /** A page of suggestions, after those listed (a tag already listed is not repeated). */
    fun setSuggestions(tags: List<Category>) {
        suggestions.addAll(tags.filter { tag -> suggestions.none { it.name == tag.name } })
        refresh()
    }

    fun clearSuggestions() {
        suggestions.clear()
        refresh()
    }

    fun setRecent(tags: List<Category>) {
        recent.addAll(tags)
        refresh()
    }

    fun clearRecent() {
        recent.clear()
        refresh()
    }

    /** A tag just viewed leads the recent ones (five at most, as the recent list is asked for). */
    fun selectTag(tag: Category) {
        recent.removeAll { it.name == tag.name }
        recent.add(0, tag)
        while (recent.size > 5) recent.removeAt(recent.size - 1)
        refresh()
    }

    /** Takes out of every list the tags [matches] picks ([removed] itself by default). */
    fun removeMatching(removed: Category, matches: (Category?) -> Boolean = { it == removed }) {
        searchResults.removeAll(matches)
        suggestions.removeAll(matches)
        recent.removeAll(matches)
        refresh()
    }

    private fun refresh() {
        val list = mutableListOf<Row>()
        if (mode == SearchMode.Mode.SEARCH) {
            if (showingResults && searchResults.isNotEmpty()) {
                list += Row(TYPE_HEADER, searchResultText)
                searchResults.mapTo(list) { Row(TYPE_TAG, "#${it.name}", it) }
            }
        } else {
            if (recent.isNotEmpty()) {
                list += Row(TYPE_HEADER, recentHeader)
                recent.mapTo(list) { Row(TYPE_TAG, "#${it.name}", it) }
            }
            if (suggestions.isNotEmpty()) {
                list += Row(TYPE_HEADER, suggestedHeader)
                suggestions.mapTo(list) { Row(TYPE_TAG, "#${it.name}", it) }
                list += Row(TYPE_VIEW_MORE, viewMoreLabel)
            }
        }
        rows = list
        notifyDataSetChanged()
    }

    override fun isHeader(position: Int): Boolean = rows.getOrNull(position)?.type == TYPE_HEADER

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextRowHolder = TextRowHolder.create(context, viewType == TYPE_HEADER)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val row = rows[position]
        holder.text.text = row.text
        holder.text.setOnClickListener(
            when (row.type) {
                TYPE_TAG -> View.OnClickListener { row.tag?.let { listener?.onTagSelected(it) } }
                TYPE_VIEW_MORE -> View.OnClickListener { listener?.onRetry() }
                else -> null
            }
        )
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_TAG = 1
        const val TYPE_VIEW_MORE = 2
    }
}
