/*
 * A sectioned list adapter for place search results. Headers and footers reuse the people-search
 * layouts, and each item row shows the place's image, name, follow button and address, with a
 * distance prefix when one can be computed. The caller sets a Listener to receive place and footer
 * clicks. The caller may also call setLocation at any time, which rebinds every row so that
 * distances are recomputed. A footer tap notifies the listener first and then calls refreshData().
 */
package o

import android.content.Context
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.lib.widget.FollowPlaceButton
import de.hdodenhof.circleimageview.CircleImageView
import extensions.bindClick

class PlaceSearchAdapter(context: Context): SectionedAdapter(context), PeopleSearchFooterHolder.Binder {
    /**
     * Null until setLocation is called; while it is null, rows show only the address.
     */
    private var location: Location? = null
    private var listener: Listener? = null

    fun setListener(placeAdapterListener: Listener) {
        this.listener = placeAdapterListener
    }

    fun setLocation(location: Location) {
        this.location = location
        // Rebinds every current row so that its distance text is recomputed against the new
        // location.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun createHeader(parent: ViewGroup): HeaderHolder<String> {
        return PeopleSearchHeaderHolder(inflate(parent, R.layout.adapter_people_search_header))
    }

    override fun createItem(parent: ViewGroup): ItemHolder<PlaceDataModel> {
        return PlaceItemViewHolder(inflate(parent, R.layout.adapter_place_search_item))
    }

    override fun createFooter(parent: ViewGroup): FooterHolder<String> {
        return PeopleSearchFooterHolder(inflate(parent, R.layout.adapter_people_search_footer), this)
    }

    /**
     * Returns the header layout for every position, whatever the index.
     */
    override fun layoutFor(position: Int): Int {
        return R.layout.adapter_people_search_header
    }

    override fun bind(view: View, data: Any) {
        setHeaderText(view, data as String)
    }

    fun setHeaderText(view: View, header: String) {
        val textView: TextView = view.findViewById(R.id.peopleSearchHeaderTXT)
        textView.text = header
    }

    override fun onFooter(footer: String) {
        listener?.onFooterClick()
        // Runs after the listener has been notified; the footer text itself is ignored.
        refreshData()
    }

    inner class PlaceItemViewHolder(private val view: View): ItemHolder<PlaceDataModel>(view) {

        init {
            view.findViewById<TextView>(R.id.locationTXT).bindClick { onItemClick() }
            view.findViewById<TextView>(R.id.nameTXT).bindClick { onItemClick() }
            view.findViewById<CircleImageView>(R.id.imageCIV).bindClick { onItemClick() }
            // Casts the adapter's context to AppCompatActivity, so building the adapter with any
            // other kind of context makes this cast throw.
            view.findViewById<FollowPlaceButton>(R.id.followBTN).setFragmentManager((this@PlaceSearchAdapter.context as AppCompatActivity).supportFragmentManager)
        }

        override fun bind(content: PlaceDataModel) {
            view.findViewById<CircleImageView>(R.id.imageCIV).load(content.url.format())
            view.findViewById<TextView>(R.id.nameTXT).text = content.name
            view.findViewById<FollowPlaceButton>(R.id.followBTN).setPlaceData(content)

            val string: String? = distanceFrom(content)?.let {
                // Distances of 1000 m or more switch to kilometres: 2350 m is scaled to 2.35,
                // formatted and given KM, while 420 m is formatted as is with M.
                val result = if(it >= 1000) {
                    "${(it * 0.001F).formatDistance()} KM"
                } else {
                    "${it.formatDistance()} M"
                }
                result
            }
            // With a distance the text reads like "420 M • address"; without one it is just the
            // address.
            view.findViewById<TextView>(R.id.locationTXT).text = string?.let { "$it • ${content.address}" } ?: content.address
        }

        /**
         * Returns the metres from the set location to the place, or null if the place has no
         * latitude or longitude or no location is set yet.
         */
        private fun distanceFrom(model: PlaceDataModel): Float? {
            val location2 = Location("place")
            model?.geoLat?.let {
                location2.latitude = it
                model?.geoLong?.let {
                    location2.longitude = it
                    location?.let {
                        return it.distanceTo(location2)
                    }
                }
            }
            return null
        }

        /**
         * Does nothing when getItem() returns null or no listener is set.
         */
        private fun onItemClick() {
            getItem()?.let {
                listener?.onPlaceClick(it)
            }
        }
    }


    interface Listener {
        fun onPlaceClick(place: PlaceDataModel)
        fun onFooterClick()
    }
}
