package o

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_map_address_confirmation that the address confirmation binds. */
class ProfileFragmentMapAddressConfirmationBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val saveTextView: TextView,
    val locationTextView: TextView,
    val addressEditText: EditText,
    val chooseAgainTextView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ProfileFragmentMapAddressConfirmationBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.saveTextView),
            view.findViewById(R.id.locationTextView),
            view.findViewById(R.id.addressEditText),
            view.findViewById(R.id.chooseAgainTextView)
        )
    }
}
