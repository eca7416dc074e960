package o

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_dialog_public_phone_number_label that the label sheet binds. */
class ProfileDialogPublicPhoneNumberLabelBinding private constructor(
    val scrollView: ScrollView,
    val closeImageView: ImageView,
    val noLabelRadio: RadioButton,
    val defaultLabelList: RecyclerView,
    val customLabelList: RecyclerView,
    val addButtonLinearLayout: LinearLayout,
    val addEditTextLinearLayout: LinearLayout,
    val customLabelEdit: EditText,
    val deleteImageView: ImageView,
    val saveTextView: TextView
) : ViewBinding {

    override fun getRoot(): View = scrollView

    companion object {
        fun bind(view: View) = ProfileDialogPublicPhoneNumberLabelBinding(
            view as ScrollView,
            view.findViewById(R.id.closeImageView),
            view.findViewById(R.id.noLabelRadio),
            view.findViewById(R.id.defaultLabelList),
            view.findViewById(R.id.customLabelList),
            view.findViewById(R.id.addButtonLinearLayout),
            view.findViewById(R.id.addEditTextLinearLayout),
            view.findViewById(R.id.customLabelEdit),
            view.findViewById(R.id.deleteImageView),
            view.findViewById(R.id.saveTextView)
        )
    }
}
