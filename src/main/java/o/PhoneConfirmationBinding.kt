package o

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_phone_confirmation that the phone code screen binds. */
class PhoneConfirmationBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val message: TextView,
    val otpInput: OtpTextView,
    val nextButton: Button,
    val resendButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = PhoneConfirmationBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.message),
            view.findViewById(R.id.otpInput),
            view.findViewById(R.id.nextButton),
            view.findViewById(R.id.resendButton)
        )
    }
}
