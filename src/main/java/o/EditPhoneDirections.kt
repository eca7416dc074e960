/*
 * Builds the argument-free navigation action for the edit-phone flow, made only of the action id
 * R.id.actionEditPhone.
 */
package o

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belsarel.profile.R

class EditPhoneDirections {
    companion object {
        @JvmStatic
        fun actionEditPhone(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionEditPhone)
        }
    }
}
