package o

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_edit_phone that the change-phone screen binds. */
class PhoneEditBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: Toolbar,
    val saveTextView: TextView,
    val currentPrefixLinearLayout: LinearLayout,
    val currentFlag: ImageView,
    val currentPrefixText: TextView,
    val currentPhoneEditText: EditText,
    val prefixLinearLayout: LinearLayout,
    val flag: ImageView,
    val prefixText: TextView,
    val phoneEditText: EditText
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = PhoneEditBinding(
            view as LinearLayout,
            view.findViewById(R.id.backButton),
            view.findViewById(R.id.saveTextView),
            view.findViewById(R.id.currentPrefixLinearLayout),
            view.findViewById(R.id.currentFlag),
            view.findViewById(R.id.currentPrefixText),
            view.findViewById(R.id.currentPhoneEditText),
            view.findViewById(R.id.prefixLinearLayout),
            view.findViewById(R.id.flag),
            view.findViewById(R.id.prefixText),
            view.findViewById(R.id.phoneEditText)
        )
    }
}
