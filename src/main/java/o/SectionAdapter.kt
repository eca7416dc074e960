/*
 * Keeps a flat list of rows for a RecyclerView, split into sections. Each section has a header row
 * and content rows, and may have a footer row. In SEARCH mode only the search section is shown; in
 * SUGGEST_AND_RECENT mode the suggestions and recent sections are shown. The searchResults,
 * suggestions and recentResults lists hold all content whatever the mode, while items holds only
 * the rows on screen. The add methods write to both, the clear methods remove from both, and
 * refresh rebuilds items from the source lists. Subclasses supply the holders, and the sticky
 * header decoration reads sections through isHeader, getHeaderPositionForItem and bindHeaderData.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.StickyHeaderDecoration

abstract class SectionAdapter<HEADER : Any, CONTENT : Any, FOOTER : Any>(
	val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
	StickyHeaderDecoration.StickyHeaderInterface {

	companion object {
		private const val TYPE_HEADER = 1
		private const val TYPE_CONTENT = 2
		private const val TYPE_FOOTER = 3

		private const val GROUP_SEARCH = 1
		private const val GROUP_SUGGESTIONS = 2
		private const val GROUP_RECENT = 3
	}

	/**
	 * One displayed row. id is always 0L in the code shown. content is a var so replaceContent can
	 * swap it in place without rebuilding the row.
	 */
	private data class AdapterModel<HEADER : Any, CONTENT : Any>(
		val id: Long = 0L,
		val group: Int,
		val viewType: ViewType = ViewType.HEADER,
		val header: HEADER? = null,
		var content: CONTENT? = null
	)

	enum class Mode { SEARCH, SUGGEST_AND_RECENT }

	private enum class ViewType(val value: Int) { HEADER(TYPE_HEADER), CONTENT(TYPE_CONTENT), FOOTER(TYPE_FOOTER) }

	private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
	/**
	 * insert and removeGroup ignore any group whose mode differs from this one, so rows for the
	 * other mode never reach items.
	 */
	private var mode: Mode = Mode.SUGGEST_AND_RECENT

	/**
	 * Indexes in this list are the adapter positions. Every change to it is followed by a notify
	 * call with the positions as they were at that moment.
	 */
	private val items: MutableList<AdapterModel<HEADER, CONTENT>> = mutableListOf()
	private val searchResults: MutableList<CONTENT> = mutableListOf()
	private val suggestions: MutableList<CONTENT> = mutableListOf()
	private val recentResults: MutableList<CONTENT> = mutableListOf()
	private var searchHeader: HEADER? = null
	private var suggestHeader: HEADER? = null
	private var recentHeader: HEADER? = null
	private var footer: FOOTER? = null

	open class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
		open fun setData(any: Any) {}
	}

	abstract class ContentHolder<CONTENT : Any>(view: View) : BaseHolder(view) {

		var boundContent: CONTENT? = null
			private set

		override fun setData(any: Any) {
			boundContent = any as CONTENT?
			any?.run { bindContent(this) }
		}

		abstract fun bindContent(item: CONTENT)
	}

	abstract class FooterHolder<FOOTER : Any>(view: View) : BaseHolder(view) {

		var boundFooter: FOOTER? = null
			private set

		override fun setData(any: Any) {
			boundFooter = any as FOOTER?
			any?.run { bindFooter(this) }
		}

		abstract fun bindFooter(item: FOOTER)
	}

	abstract class HeaderHolder<HEADER : Any>(view: View) : BaseHolder(view) {

		private var boundHeader: HEADER? = null

		override fun setData(any: Any) {
			boundHeader = any as HEADER?
			any?.run { bindHeaderItem(this) }
		}

		abstract fun bindHeaderItem(item: HEADER)
	}

	/**
	 * The cast holds because createHolder only returns BaseHolder subclasses.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder as BaseHolder, position)
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

	fun setSearchHeader(header: HEADER) {
		searchHeader = header
	}

	fun addSearchResults(search: List<CONTENT>) {
		searchResults.addAll(search)
		// insertSearch on its own adds rows without recording them in searchResults, so the next
		// refresh would drop them.
		insertSearch(search)
	}

	fun insertSearch(search: List<CONTENT>) = insert(Mode.SEARCH, GROUP_SEARCH, searchHeader, search, false)

	fun clearSearch() {
		searchResults.clear()
		removeGroup(Mode.SEARCH, GROUP_SEARCH)
	}

	fun setSuggestHeader(header: HEADER) {
		suggestHeader = header
	}

	fun setFooter(footer: FOOTER) {
		this.footer = footer
	}

	fun addSuggestions(suggested: List<CONTENT>) {
		suggestions.addAll(suggested)
		insertSuggestions(suggested)
	}

	fun insertSuggestions(suggested: List<CONTENT>) = insert(Mode.SUGGEST_AND_RECENT, GROUP_SUGGESTIONS, suggestHeader, suggested, true)

	fun clearSuggestions() {
		suggestions.clear()
		removeGroup(Mode.SUGGEST_AND_RECENT, GROUP_SUGGESTIONS)
	}

	fun removeSuggestionsFooter() {
		// Removes the footer only from the displayed rows. A later insertSuggestions finds no
		// footer and adds it again.
		val index = items.indexOfFirst { it.viewType == ViewType.FOOTER && it.group == GROUP_SUGGESTIONS }
		if (index != -1) {
			items.removeAt(index)
			notifyItemRemoved(index)
		}
	}

	fun setRecentHeader(header: HEADER) {
		recentHeader = header
	}

	/**
	 * Wraps the item in a single-element list, so each call inserts one recent row.
	 */
	fun addRecent(recent: CONTENT) = addRecentList(listOf(recent))

	fun addRecentList(recent: List<CONTENT>) {
		recentResults.addAll(recent)
		insertRecent(recent)
	}

	private fun insertRecent(list: List<CONTENT>) = insert(Mode.SUGGEST_AND_RECENT, GROUP_RECENT, recentHeader, list, false)

	fun clearRecent() {
		recentResults.clear()
		removeGroup(Mode.SUGGEST_AND_RECENT, GROUP_RECENT)
	}

	fun setMode(mode: Mode) {
		// Switching mode empties the rows but does not add the new mode's content; call refresh
		// afterwards to show it.
		if (this.mode != mode) {
			removeAllItems()
		}
		this.mode = mode
	}

	/**
	 * Checks the source lists, not the displayed rows, so it can be true right after setMode has
	 * emptied the view.
	 */
	fun hasContent(): Boolean =
		if (mode == Mode.SEARCH) {
			searchResults.isNotEmpty()
		} else {
			suggestions.isNotEmpty() || recentResults.isNotEmpty()
		}

	fun refresh() {
		removeAllItems()
		when (mode) {
			Mode.SEARCH -> insertSearch(searchResults)
			Mode.SUGGEST_AND_RECENT -> {
				insertSuggestions(suggestions)
				insertRecent(recentResults)
			}
		}
	}

	private fun removeAllItems() {
		val size = items.size
		items.clear()
		// The size is captured before clear so the removed range matches what RecyclerView last
		// saw.
		notifyItemRangeRemoved(0, size)
	}

	// Adds the group's header (if missing), the contents after the group's existing entries, and optionally a footer.
	private fun insert(mode: Mode, group: Int, header: HEADER?, list: List<CONTENT>, withFooter: Boolean) {
		// Content for the inactive mode is dropped here, though the add methods have already kept
		// it in their source list.
		if (this.mode != mode) {
			return
		}
		if (list.isEmpty()) {
			return
		}

		// The header value is captured when the header row is first created. Set the header before
		// adding content, because a later setter does not update an existing row.
		val hasHeader: Boolean = items.any { it.viewType == ViewType.HEADER && it.group == group }
		val hasFooter: Boolean = items.any { it.viewType == ViewType.FOOTER && it.group == group }

		val position: Int = when {
			items.isEmpty() -> 0
			// New content goes after the group's last non-footer row, which places it before an
			// existing footer. For example, with rows [H2, C, C, F2, H3, C], inserting one
			// suggestion gives position 3, and the footer moves to 4.
			hasHeader -> items.indexOfLast { it.viewType != ViewType.FOOTER && it.group == group } + 1
			else -> items.size
		}

		var count = 0
		var index = position

		if (!hasHeader) {
			items.add(index, newHeaderItem(group, header))
			index++
			count++
		}

		val contents = list.map { newContentItem(group, it) }
		items.addAll(index, contents)
		count += contents.size
		index += contents.size

		if (withFooter && !hasFooter) {
			items.add(index, newFooterItem(group))
			count++
			index++
		}

		// Header, contents and footer were added as one contiguous block starting at position, so
		// a single range notification covers them.
		notifyItemRangeInserted(position, count)
	}

	private fun removeGroup(mode: Mode, group: Int) {
		if (this.mode != mode) {
			return
		}
		// A single range notification is only correct because insert keeps each group's rows
		// contiguous.
		val index = items.indexOfFirst { it.group == group }
		if (index != -1) {
			val count = items.count { it.group == group }
			items.removeIf { it.group == group }
			notifyItemRangeRemoved(index, count)
		}
	}

	/**
	 * Every matching row is replaced and notified, and the source lists are updated too, so a
	 * later refresh keeps the replacement.
	 */
	fun replaceContent(content: CONTENT, predicate: (CONTENT) -> Boolean) {
		items.forEachIndexed { index, item ->
			if (item.viewType == ViewType.CONTENT) {
				if (predicate(item.content as CONTENT)) {
					item.content = content
					notifyItemChanged(index)
				}
			}
		}
		replaceIn(searchResults, content, predicate)
		replaceIn(suggestions, content, predicate)
		replaceIn(recentResults, content, predicate)
	}

	private fun replaceIn(list: MutableList<CONTENT>, content: CONTENT, predicate: (CONTENT) -> Boolean) {
		list.forEachIndexed { index, c -> if (predicate(c)) list[index] = content }
	}

	fun removeContent(predicate: (CONTENT) -> Boolean) {
		// Iterating backwards keeps the indexes still to be visited valid after removeAt, and each
		// notifyItemRemoved gets the current position. Header and footer rows stay even if their
		// group becomes empty.
		for (index in items.size - 1 downTo 0) {
			val item = items[index]
			if (item.viewType == ViewType.CONTENT) {
				if (predicate(item.content as CONTENT)) {
					items.removeAt(index)
					notifyItemRemoved(index)
				}
			}
		}
		searchResults.removeIf { predicate(it) }
		suggestions.removeIf { predicate(it) }
		recentResults.removeIf { predicate(it) }
	}

	private fun newContentItem(
		group: Int,
		content: CONTENT
	): AdapterModel<HEADER, CONTENT> = AdapterModel(0L, group, ViewType.CONTENT, content = content)

	private fun newHeaderItem(
		group: Int,
		header: HEADER?
	): AdapterModel<HEADER, CONTENT> = AdapterModel(0L, group, ViewType.HEADER, header = header)

	private fun newFooterItem(group: Int): AdapterModel<HEADER, CONTENT> = AdapterModel(0L, group, ViewType.FOOTER)

	/**
	 * Returns 1, 2 or 3, matching the cases in createHolder.
	 */
	override fun getItemViewType(position: Int): Int = items[position].viewType.value

	open fun createHolder(
		parent: ViewGroup,
		viewType: Int
	): BaseHolder =
		when (viewType) {
			ViewType.HEADER.value -> createHeaderHolder(parent)
			ViewType.CONTENT.value -> createContentHolder(parent)
			ViewType.FOOTER.value -> createFooterHolder(parent)
			else -> throw Exception("Unknown view type")
		}

	abstract fun createHeaderHolder(
		parent: ViewGroup
	): HeaderHolder<HEADER>

	abstract fun createContentHolder(
		parent: ViewGroup
	): ContentHolder<CONTENT>

	abstract fun createFooterHolder(
		parent: ViewGroup
	): FooterHolder<FOOTER>

	/**
	 * Footer rows all bind the single adapter-wide footer, not a per-group value. When the header,
	 * content or footer is null, setData is skipped and the holder keeps whatever it showed
	 * before.
	 */
	open fun bind(
		holder: BaseHolder,
		position: Int
	) {
		val item = items[position]
		when (holder) {
			is HeaderHolder<*> -> item.header?.run { @Suppress("UNCHECKED_CAST") (holder as HeaderHolder<HEADER>).setData(this) }
			is ContentHolder<*> -> item.content?.run { @Suppress("UNCHECKED_CAST") (holder as ContentHolder<CONTENT>).setData(this) }
			is FooterHolder<*> -> footer?.run { holder.setData(this) }
		}
	}

	/**
	 * attachToRoot is false because RecyclerView attaches the view itself.
	 */
	fun inflate(parent: ViewGroup, resLayout: Int): View = layoutInflater.inflate(resLayout, parent, false)

	override fun getItemCount(): Int = items.size

	// Walks back to the nearest header at or before the position, falling back to 0.
	override fun getHeaderPositionForItem(i: Int): Int {
		var position = i
		while (position >= 0 && !isHeader(position)) {
			--position
		}
		if (position < 0) {
			position = 0
		}

		return position
	}

	/**
	 * The i >= 0 check lets negative positions, such as RecyclerView.NO_POSITION, return false
	 * instead of indexing the list.
	 */
	override fun isHeader(i: Int): Boolean = i >= 0 && items[i].viewType == ViewType.HEADER

	/**
	 * i is expected to be a header position, as returned by getHeaderPositionForItem. For other
	 * rows the header is null and nothing is bound.
	 */
	override fun bindHeaderData(headerView: View?, i: Int) {
		if (headerView != null) {
			items[i].header?.run { bindHeader(headerView, this) }
		}
	}

	abstract fun bindHeader(headerView: View, header: HEADER)
}
