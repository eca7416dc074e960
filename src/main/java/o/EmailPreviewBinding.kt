package o

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_edit_email_preview that the email preview binds. */
class EmailPreviewBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val saveTextView: TextView,
    val emailTextView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = EmailPreviewBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.saveTextView),
            view.findViewById(R.id.emailTextView)
        )
    }
}

/** The email preview's view model: the signed-in user's stored details only (it saves nothing). */
class EmailPreviewViewModel : BaseViewModel()

/** The email as the preview shows it: as stored. */
internal fun displayValue(email: String): String = email
