/*
 * Navigation directions for the profile edit screens. Each factory returns an action-only
 * NavDirections that wraps one navigation action ID and carries no arguments, for use with
 * NavController.navigate.
 */
package o;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.profile.R;

public class ProfileEditDirections {
  public static NavDirections toEditBio() {
    // Each call creates a new directions object, and ActionOnlyNavDirections supplies an empty
    // argument bundle.
    return new ActionOnlyNavDirections(R.id.actionEditBio);
  }

  public static NavDirections toEditWebsite() {
    return new ActionOnlyNavDirections(R.id.actionEditWebsite);
  }

  public static NavDirections toEditPublicPhoneNumber() {
    return new ActionOnlyNavDirections(R.id.actionEditPublicPhoneNumber);
  }

  public static NavDirections toEditName() {
    return new ActionOnlyNavDirections(R.id.actionEditName);
  }

  public static NavDirections toEditEmail() {
    return new ActionOnlyNavDirections(R.id.actionEditEmail);
  }

  /**
   * Adding an email uses its own action, separate from editing one; the phone pair below is split
   * the same way.
   */
  public static NavDirections toAddEmail() {
    return new ActionOnlyNavDirections(R.id.actionAddEmail);
  }

  public static NavDirections toEditPhone() {
    return new ActionOnlyNavDirections(R.id.actionEditPhone);
  }

  public static NavDirections toAddPhone() {
    return new ActionOnlyNavDirections(R.id.actionAddPhone);
  }

  public static NavDirections toEditAddress() {
    return new ActionOnlyNavDirections(R.id.actionEditAddress);
  }
}
