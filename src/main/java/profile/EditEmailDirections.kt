/*
 * Supplies argument-free navigation directions for the R.id.actionEditEmail action, creating a new
 * instance on each call.
 */
package profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belsarel.profile.R

object EditEmailDirections {
    
    fun editEmail(): NavDirections = ActionOnlyNavDirections(R.id.actionEditEmail)
    
}
