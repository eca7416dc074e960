package o

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belsarel.profile.R

/** The views of profile_fragment_edit_map_address that the map address screen uses. */
class MapAddressViews private constructor(
    val toolbar: Toolbar,
    val searchTextView: TextView,
    val statusText: TextView,
    val addressText: TextView,
    val chooseTextView: TextView
) {
    companion object {
        fun bind(view: View) = MapAddressViews(
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.searchTextView),
            view.findViewById(R.id.statusText),
            view.findViewById(R.id.addressText),
            view.findViewById(R.id.chooseTextView)
        )
    }
}
