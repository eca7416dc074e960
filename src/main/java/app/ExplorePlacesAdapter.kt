package app

import android.content.Context
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import o.SearchMode
import o.SectionDecoration
import o.TextRowHolder
import o.formatDistance

/**
 * The places page of the explore search: in [SearchMode.Mode.SEARCH] a header naming the keyword over its results; otherwise the
 * recently viewed places and the suggested (nearby) ones, each under its header, the suggestions ending in a "view more" row that
 * shows as loading while the next page is asked for. Each place shows its distance from the current location, if both are known.
 */
class ExplorePlacesAdapter(private val context: Context) : RecyclerView.Adapter<TextRowHolder>(), SectionDecoration.Provider {

    interface Listener {
        fun onPlaceClicked(place: PlaceDataModel)

        fun onViewMoreClicked()
    }

    private class Row(val type: Int, val text: String, val place: PlaceDataModel? = null)

    private var listener: Listener? = null
    private var location: Location? = null
    private var mode = SearchMode.Mode.SUGGEST_AND_RECENT
    private var suggestedHeader = ""
    private var viewMoreLabel = ""
    private var recentHeader = ""
    private var searchResultHeader = ""
    private var loading = false
    private val searchResults = mutableListOf<PlaceDataModel>()
    private val suggestions = mutableListOf<PlaceDataModel>()
    private val recent = mutableListOf<PlaceDataModel>()
    private var rows: List<Row> = emptyList()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Distances are shown from here on. */
    fun setCurrentLocation(location: Location) {
        this.location = location
        refresh()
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

    fun hasSuggestions(): Boolean = suggestions.isNotEmpty()

    /** Back to the suggested and recent places, the last keyword's results dropped. */
    fun showSuggestions() {
        searchResults.clear()
        setMode(SearchMode.Mode.SUGGEST_AND_RECENT)
    }

    fun setSearchResultHeader(text: String) {
        searchResultHeader = text
    }

    fun clearSearchResults() {
        searchResults.clear()
        refresh()
    }

    fun addSearchResults(places: List<PlaceDataModel>) {
        searchResults.addAll(places)
        refresh()
    }

    fun clearSuggestedPlaces() {
        suggestions.clear()
        refresh()
    }

    /** A page of suggestions arrived: after those listed, and the "view more" row is back. */
    fun addSuggestedPlaces(places: List<PlaceDataModel>) {
        suggestions.addAll(places)
        loading = false
        refresh()
    }

    fun hideLoading() {
        loading = false
        refresh()
    }

    fun setRecentPlaces(places: List<PlaceDataModel>) {
        recent.clear()
        recent.addAll(places)
        refresh()
    }

    /** A place just viewed leads the recent ones (five at most, as the recent list is asked for). */
    fun addRecentPlace(place: PlaceDataModel) {
        recent.removeAll { it.id == place.id }
        recent.add(0, place)
        while (recent.size > 5) recent.removeAt(recent.size - 1)
        refresh()
    }

    /** Puts [place] in place of every listed place [matches] picks. */
    fun replacePlace(place: PlaceDataModel, matches: (PlaceDataModel?) -> Boolean) {
        listOf(searchResults, suggestions, recent).forEach { list -> list.replaceAll { if (matches(it)) place else it } }
        refresh()
    }

    private fun refresh() {
        val list = mutableListOf<Row>()
        if (mode == SearchMode.Mode.SEARCH) {
            if (searchResults.isNotEmpty()) {
                list += Row(TYPE_HEADER, searchResultHeader)
                searchResults.mapTo(list) { Row(TYPE_PLACE, describe(it), it) }
            }
        } else {
            if (recent.isNotEmpty()) {
                list += Row(TYPE_HEADER, recentHeader)
                recent.mapTo(list) { Row(TYPE_PLACE, describe(it), it) }
            }
            if (suggestions.isNotEmpty()) {
                list += Row(TYPE_HEADER, suggestedHeader)
                suggestions.mapTo(list) { Row(TYPE_PLACE, describe(it), it) }
                list += Row(TYPE_VIEW_MORE, if (loading) "…" else viewMoreLabel)
            }
        }
        rows = list
        notifyDataSetChanged()
    }

    /** The name over "distance • address" (1000 m and more in kilometres), or the address alone when the distance is unknown. */
    private fun describe(place: PlaceDataModel): String {
        val distance = distanceTo(place)?.let { if (it >= 1000) "${(it * 0.001f).formatDistance()} KM" else "${it.formatDistance()} M" }
        return "${place.name.orEmpty()}\n" + (distance?.let { "$it \u2022 ${place.address.orEmpty()}" } ?: place.address.orEmpty())
    }

    private fun distanceTo(place: PlaceDataModel): Float? {
        val from = location ?: return null
        val to = Location("place")
        to.latitude = place.geoLat ?: return null
        to.longitude = place.geoLong ?: return null
        return from.distanceTo(to)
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
                TYPE_PLACE -> View.OnClickListener { row.place?.let { listener?.onPlaceClicked(it) } }
                TYPE_VIEW_MORE -> View.OnClickListener {
                    if (!loading) {
                        loading = true
                        refresh()
                        listener?.onViewMoreClicked()
                    }
                }
                else -> null
            }
        )
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_PLACE = 1
        const val TYPE_VIEW_MORE = 2
    }
}
