/*
 * Holds the navigation arguments of the email confirmation screen: one required OTP value kept in
 * a map under the key "otp". Instances come only from fromBundle, which checks that the key
 * exists, that the value is non-null and that the type can travel in a Bundle before storing it.
 * Equality, hashing and the text form all go through getOtp.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belsarel.profile.data.model.Otp
import java.io.Serializable

open class EmailConfirmationFragmentArgs private constructor() : NavArgs {
    private val arguments = HashMap<String?, Any?>()
    fun getOtp(): Otp? {
        return arguments["otp"] as Otp?
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other == null || javaClass != other.javaClass) {
            false
        } else {
            val that = other as EmailConfirmationFragmentArgs
            if (arguments.containsKey("otp") != that.arguments.containsKey("otp")) {
                return false
            }
            if (getOtp() != that.getOtp()) {
                return false
            }
            true
        }
    }

    override fun hashCode(): Int {
        var result = 1
        // With no OTP this gives 31 * 1 + 0 = 31; otherwise it is 31 plus the OTP's hash code.
        result = 31 * result + if (getOtp() != null) getOtp().hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "EmailConfirmationFragmentArgs{" +
                "otp=" + getOtp() +
                "}"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailConfirmationFragmentArgs {
            val __result = EmailConfirmationFragmentArgs()
            // Set before reading, so the bundle can unmarshal the OTP with this module's class
            // loader.
            bundle.classLoader = EmailConfirmationFragmentArgs::class.java.classLoader
            if (bundle.containsKey("otp")) {
                // Checks the Otp class itself, not the value; if it is neither Parcelable nor
                // Serializable, an UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(Otp::class.java) || Serializable::class.java.isAssignableFrom(Otp::class.java)) {
                    val otp: Otp? = bundle["otp"] as Otp?
                        ?: throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
                    __result.arguments["otp"] = otp
                } else {
                    throw UnsupportedOperationException(Otp::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
            }
            return __result
        }
    }
}
