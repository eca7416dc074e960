package o

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_edit_birth_date that the birth date screen binds. */
class ProfileFragmentEditBirthDateBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val saveTextView: TextView,
    val birthDateTextView: TextView,
    val publicConstraintLayout: ConstraintLayout,
    val publicRadioButton: RadioButton,
    val publicPreferenceTextView: TextView,
    val privateLinearLayout: LinearLayout,
    val privateRadioButton: RadioButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ProfileFragmentEditBirthDateBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.saveTextView),
            view.findViewById(R.id.birthDateTextView),
            view.findViewById(R.id.publicConstraintLayout),
            view.findViewById(R.id.publicRadioButton),
            view.findViewById(R.id.publicPreferenceTextView),
            view.findViewById(R.id.privateLinearLayout),
            view.findViewById(R.id.privateRadioButton)
        )
    }
}
