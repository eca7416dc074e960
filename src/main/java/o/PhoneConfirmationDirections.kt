/*
 * Navigation action to phone confirmation that carries a required Otp. getArguments stores it
 * under "otp", as a Parcelable or a Serializable depending on which interface the Otp class
 * implements. equals, hashCode and toString cover both the otp and the action id, so two actions
 * with an equal otp compare equal.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belsarel.profile.R
import com.belsarel.profile.data.model.Otp
import java.io.Serializable

class PhoneConfirmationDirections {
    class ActionPhoneConfirmation internal constructor(otp: Otp?) : NavDirections {
        /**
         * A null otp is rejected at construction, so getArguments always has a value to store.
         */
        val otp: Otp = otp
            ?: throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")

        override fun getActionId() = R.id.actionPhoneConfirmation

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is made on the Otp class, not the instance; a class that is neither
            // Parcelable nor Serializable fails only when the bundle is built.
            if (Parcelable::class.java.isAssignableFrom(Otp::class.java)) {
                result.putParcelable(
                    "otp",
                    otp as? Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(Otp::class.java)) {
                result.putSerializable(
                    "otp",
                    otp as? Serializable
                )
            } else {
                throw UnsupportedOperationException(Otp::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            other as ActionPhoneConfirmation
            if (otp != other.otp) {
                return false
            }
            return actionId == other.actionId
        }

        override fun hashCode(): Int {
            var result = 1
            // With otp hash h and action id a, the result is 31 * (31 + h) + a.
            result = 31 * result + otp.hashCode()
            result = 31 * result + actionId
            return result
        }

        override fun toString(): String {
            return "ActionPhoneConfirmation(actionId=" + actionId + "){otp=" + otp + "}"
        }
    }

    companion object {
        @JvmStatic
        fun actionPhoneConfirmation(otp: Otp): ActionPhoneConfirmation {
            return ActionPhoneConfirmation(otp)
        }
    }
}
