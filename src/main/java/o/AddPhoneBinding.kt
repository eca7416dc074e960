package o

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_add_phone that the add-phone screen binds. */
class AddPhoneBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val saveTextView: TextView,
    val prefixLinearLayout: LinearLayout,
    val flagImageView: ImageView,
    val prefixTextView: TextView,
    val phoneEditText: EditText
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = AddPhoneBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.saveTextView),
            view.findViewById(R.id.prefixLinearLayout),
            view.findViewById(R.id.flagImageView),
            view.findViewById(R.id.prefixTextView),
            view.findViewById(R.id.phoneEditText)
        )
    }
}
