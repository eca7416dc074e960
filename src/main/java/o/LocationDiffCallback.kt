/*
 * Tells DiffUtil how to match rows of the location list: rows of different types never match,
 * location rows match by id and header rows by their text.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.belsarel.campaigns.datamodel.Location

class LocationDiffCallback : DiffUtil.ItemCallback<LocationListItem>() {
    override fun areItemsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        return when (oldItem.type) {
            LocationItemType.TYPE_LOCATION_ITEM ->
                (oldItem.payload as Location).id == (newItem.payload as Location).id
            LocationItemType.TYPE_LOCATION_HEADER ->
                oldItem.payload as String == newItem.payload as String
        }
    }

    override fun areContentsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean {
        // DiffUtil calls this only for pairs that passed areItemsTheSame, so both rows share a
        // type, and a matched header never counts as changed.
        return when (oldItem.type) {
            LocationItemType.TYPE_LOCATION_ITEM -> (oldItem.payload as Location).name == (newItem.payload as Location).name
            LocationItemType.TYPE_LOCATION_HEADER -> true
        }
    }
}
