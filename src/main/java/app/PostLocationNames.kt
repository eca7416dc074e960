package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.repository.place.PostLocationModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import o.boundsFromCenterToCorner

/** A place picked from the post location list. */
interface OnResultListener {
    fun onItemClick(data: PostLocationModel)
}

/** The lists the location picker shows: TWO is the search's places. */
enum class ListType(val value: Int) {
    TWO(2)
}

/** The location picker's places (name and address), a tap handing the place to [listener]. */
class LocationAdapter(private val context: Context, private val listener: OnResultListener) :
    RecyclerView.Adapter<LocationAdapter.Holder>() {

    private var items: List<PostLocationModel> = emptyList()
    private var listType = ListType.TWO.value

    fun update(list: List<PostLocationModel>, type: Int) {
        items = list
        listType = type
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = listType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.adapter_search_location, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val place = items[position]
        holder.name.text = place.name
        holder.address.text = place.forDisplayLocation
        holder.itemView.setOnClickListener { listener.onItemClick(place) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.nameTXT)
        val address: TextView = view.findViewById(R.id.locationTXT)
    }
}

/** The location picker's map helpers. */
object LocationUtils {
    /** The square around [center] whose corners lie [radius] metres from it (by the diagonal). */
    fun toBounds(center: LatLng, radius: Double): LatLngBounds? = center.boundsFromCenterToCorner(radius)

    fun formatDistance(meters: Int?): String = o.formatDistance(meters)
}

typealias PermissionUtils = o.PermissionUtils

/** The create-post flow's add-on steps as reported events (the edit-post flow's are SocialEvent's). */
typealias CreatePostEvent = CreatePostScreen
typealias EditPostEvent = SocialEvent

/** Reports [event] under the screen that did it. */
fun Fragment.doAction(event: Any) = AnalyticsTracker.trackEvent(this, event)
