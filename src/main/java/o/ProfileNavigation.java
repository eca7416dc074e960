/*
 * Builds navigation directions for the two profile-editing screens: each static method wraps a
 * global action id from the profile module's R.id in an ActionOnlyNavDirections, which carries no
 * arguments.
 */
package o;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.profile.R;

public class ProfileNavigation {

    public static NavDirections toRegularProfile() {
        return new ActionOnlyNavDirections(R.id.actionGlobalEditRegularProfile);
    }

    public static NavDirections toMerchantProfile() {
        return new ActionOnlyNavDirections(R.id.actionGlobalEditMerchantProfile);
    }
}
