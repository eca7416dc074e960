package app

import android.content.Context
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.model.User
import o.SearchMode
import o.SectionDecoration
import o.TextRowHolder
import o.formatDistance

/**
 * The merchants page of the explore search: in [SearchMode.Mode.SEARCH] a header naming the keyword over its results and a row
 * that loads the next page; otherwise the recently viewed merchants and the suggested (nearby) ones, each under its header, the
 * suggestions ending in a "view more" row. A merchant with a known place shows its distance from the current location; the user
 * last viewed or acted on is marked. A tap opens a merchant ([Listener.onUserSelected]), a long press reports it.
 */
class ExploreAdapter(private val context: Context) : RecyclerView.Adapter<TextRowHolder>(), SectionDecoration.Provider {

    interface Listener {
        fun onViewMoreClicked()

        fun onUserSelected(user: User)

        fun onLoadMoreClicked()

        fun onUserClicked(user: User)

        fun onUserLongClicked(user: User)
    }

    private class Row(val type: Int, val text: String, val user: User? = null)

    private var listener: Listener? = null
    private var location: Location? = null
    private var recyclerView: RecyclerView? = null
    private var mode = SearchMode.Mode.SUGGEST_AND_RECENT
    private var suggestedHeader = ""
    private var viewMoreLabel = ""
    private var recentHeader = ""
    private var header = ""
    private var selectedId: Long? = null
    private val results = mutableListOf<User>()
    private val suggestions = mutableListOf<User>()
    private val recent = mutableListOf<User>()
    private var rows: List<Row> = emptyList()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSuggestedHeader(text: String) {
        suggestedHeader = text
    }

    fun setViewMore(text: String) {
        viewMoreLabel = text
    }

    fun setRecentHeader(text: String) {
        recentHeader = text
    }

    fun setMode(mode: SearchMode.Mode) {
        this.mode = mode
        refresh()
    }

    /** Distances are shown from here on. */
    fun updateLocation(location: Location) {
        this.location = location
        refresh()
    }

    /** Whether there are suggested or recent merchants to show without asking again. */
    fun hasItems(): Boolean = suggestions.isNotEmpty() || recent.isNotEmpty()

    /** Drops the keyword's results. */
    fun clearSearch() {
        results.clear()
        refresh()
    }

    fun setHeader(text: String) {
        header = text
    }

    fun clearResults() = clearSearch()

    /** A page of results, after those listed (a merchant already listed is not repeated). */
    fun setItems(users: List<User>) {
        results.addAll(users.filter { user -> results.none { it.id == user.id } })
        refresh()
    }

    /** A page of suggestions, after those listed (a merchant already listed is not repeated). */
    fun setSuggestions(users: List<User>) {
        suggestions.addAll(users.filter { user -> suggestions.none { it.id == user.id } })
        refresh()
    }

    fun setRecent(users: List<User>) {
        recent.clear()
        recent.addAll(users)
        refresh()
    }

    /** A merchant just viewed leads the recent ones (five at most, as the recent list is asked for) and is marked. */
    fun selectUser(user: User) {
        recent.removeAll { it.id == user.id }
        recent.add(0, user)
        while (recent.size > 5) recent.removeAt(recent.size - 1)
        selectedId = user.id
        refresh()
    }

    /** Marks the first listed user [matches] picks. */
    fun markSelected(matches: (User?) -> Boolean) {
        selectedId = (results + suggestions + recent).firstOrNull(matches)?.id
        refresh()
    }

    fun clearSelection() {
        selectedId = null
        refresh()
    }

    /** Puts [user] in place of every listed user [matches] picks. */
    fun replaceUser(user: User, matches: (User?) -> Boolean) {
        listOf(results, suggestions, recent).forEach { list -> list.replaceAll { if (matches(it)) user else it } }
        refresh()
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    private fun refresh() {
        val list = mutableListOf<Row>()
        if (mode == SearchMode.Mode.SEARCH) {
            if (results.isNotEmpty()) {
                list += Row(TYPE_HEADER, header)
                results.mapTo(list) { Row(TYPE_USER, describe(it), it) }
                list += Row(TYPE_LOAD_MORE, viewMoreLabel)
            }
        } else {
            if (recent.isNotEmpty()) {
                list += Row(TYPE_HEADER, recentHeader)
                recent.mapTo(list) { Row(TYPE_USER, describe(it), it) }
            }
            if (suggestions.isNotEmpty()) {
                list += Row(TYPE_HEADER, suggestedHeader)
                suggestions.mapTo(list) { Row(TYPE_USER, describe(it), it) }
                list += Row(TYPE_VIEW_MORE, viewMoreLabel)
            }
        }
        rows = list
        notifyDataSetChanged()
    }

    /**
     * The user name over, for a merchant with a known place, "distance • place" (1000 m and more in kilometres; the place alone when
     * the distance is unknown), and otherwise the full name.
     */
    private fun describe(user: User): String {
        val place = user.streetAddress
        val second = if (user.isMerchant && !place.isNullOrEmpty()) {
            distanceTo(user)?.let { "${if (it >= 1000f) (it * 0.001f).formatDistance() + " KM" else it.formatDistance() + " M"} \u2022 $place" } ?: place
        } else {
            user.fullName.orEmpty()
        }
        return "@${user.username.orEmpty()}\n$second"
    }

    private fun distanceTo(user: User): Float? {
        val to = Location("merchant")
        to.latitude = user.latitude?.toDoubleOrNull() ?: return null
        to.longitude = user.longitude?.toDoubleOrNull() ?: return null
        return location?.distanceTo(to)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun isHeader(position: Int): Boolean = rows.getOrNull(position)?.type == TYPE_HEADER

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextRowHolder = TextRowHolder.create(context, viewType == TYPE_HEADER)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val row = rows[position]
        val user = row.user
        holder.text.text = row.text
        holder.text.setBackgroundColor(if (user != null && user.id == selectedId) SELECTED_COLOR else 0)
        holder.text.setOnClickListener(
            when (row.type) {
                TYPE_USER -> View.OnClickListener { user?.let { listener?.onUserSelected(it) } }
                TYPE_VIEW_MORE -> View.OnClickListener { listener?.onViewMoreClicked() }
                TYPE_LOAD_MORE -> View.OnClickListener { listener?.onLoadMoreClicked() }
                else -> null
            }
        )
        holder.text.setOnLongClickListener(
            if (user == null) null else View.OnLongClickListener { listener?.onUserLongClicked(user); true }
        )
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_USER = 1
        const val TYPE_VIEW_MORE = 2
        const val TYPE_LOAD_MORE = 3
        const val SELECTED_COLOR = 0x1F000000
    }
}
