/*
 * Reads the navigation argument "otp" out of a Bundle into a holder that exposes it as a typed
 * property. fromBundle is the only way to build an instance, and it either stores a non-null Otp
 * in the private map or throws. equals, hashCode and toString all work from that single entry.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belsarel.profile.data.model.Otp
import java.io.Serializable
import java.util.HashMap

internal class PhoneConfirmationFragmentArgs private constructor() : NavArgs {
    private val arguments: HashMap<String, Any?> = HashMap<String, Any?>()

    val otp: Otp?
        get() {
            return arguments["otp"] as Otp?
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other::class.java) return false

        other as PhoneConfirmationFragmentArgs

        if (arguments.containsKey("otp") !== other.arguments.containsKey("otp")) return false
        if (otp != other.otp) return false

        return true
    }

    override fun hashCode(): Int {
        // A null otp hashes to 0 through Kotlin's nullable hashCode, so an empty holder gives 31,
        // and an otp hashing to 7 gives 38.
        var result = otp.hashCode()
        result = 31 + result
        return result
    }

    override fun toString(): String {
        return "PhoneConfirmationFragmentArgs{otp=$otp}"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneConfirmationFragmentArgs {
            val result = PhoneConfirmationFragmentArgs()
            // Lets the Bundle unmarshal the Otp with the class loader that loaded this class.
            bundle.setClassLoader(PhoneConfirmationFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("otp")) {
                // Rejects the key when Otp can be stored in a Bundle neither as Parcelable nor as
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Otp::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Otp::class.java)) {
                    throw UnsupportedOperationException(Otp::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum." )
                }
                val otp = bundle.get("otp") as Otp?
                if (otp == null) {
                    throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
                }
                result.arguments["otp"] = otp
            } else {
                throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
            }
            return result
        }
    }
}
