package o

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_add_email that the add-email screen binds. */
class FragmentAddEmailBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val saveTextView: TextView,
    val newEmailEditText: EditText
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FragmentAddEmailBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.saveTextView),
            view.findViewById(R.id.newEmailEditText)
        )
    }
}
