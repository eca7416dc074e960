package o

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.belsarel.profile.R

/** The views of profile_fragment_email_confirmation that the email code screen binds. */
class ProfileEmailConfirmationBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val messageText: TextView,
    val otpView: OtpTextView,
    val nextButton: Button,
    val resendButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ProfileEmailConfirmationBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.messageText),
            view.findViewById(R.id.otpView),
            view.findViewById(R.id.nextButton),
            view.findViewById(R.id.resendButton)
        )
    }
}
