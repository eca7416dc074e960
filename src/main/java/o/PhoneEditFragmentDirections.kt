package o

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

import com.belsarel.R
import com.belsarel.profile.data.model.Otp

/** The navigation to the code screen, with the code request's [Otp] under "otp". */
object PhoneEditFragmentDirections {
    @JvmStatic
    fun toCodeDirections(otp: Otp): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.actionToPhoneOtp
        override fun getArguments() = bundleOf("otp" to otp)
    }
}
