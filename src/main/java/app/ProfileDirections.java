/*
 * Static factories for navigation actions from the profile edit screen, each wrapping one action
 * id in an ActionOnlyNavDirections with no arguments, so the target screen receives an empty
 * argument bundle.
 */
package app;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.profile.R;

/** The regular profile edit screen's ways on to each field's screen. */
public class ProfileDirections {
  /**
   * The private constructor keeps the class a holder of static factories only.
   */
  private ProfileDirections() {
  }

  @NonNull
  public static NavDirections editBio() {
    // Each call returns a new object, and the action id must exist in the navigation graph or
    // navigating with it fails.
    return new ActionOnlyNavDirections(R.id.actionEditBio);
  }

  @NonNull
  public static NavDirections editWebsite() {
    return new ActionOnlyNavDirections(R.id.actionEditWebsite);
  }

  @NonNull
  public static NavDirections editPublicPhoneNumber() {
    return new ActionOnlyNavDirections(R.id.actionEditPublicPhoneNumber);
  }

  @NonNull
  public static NavDirections editName() {
    return new ActionOnlyNavDirections(R.id.actionEditName);
  }

  @NonNull
  public static NavDirections editEmail() {
    return new ActionOnlyNavDirections(R.id.actionEditEmail);
  }

  /**
   * Adding and editing an email use separate actions, as adding and editing a phone do.
   */
  @NonNull
  public static NavDirections addEmail() {
    return new ActionOnlyNavDirections(R.id.actionAddEmail);
  }

  @NonNull
  public static NavDirections editPhone() {
    return new ActionOnlyNavDirections(R.id.actionEditPhone);
  }

  @NonNull
  public static NavDirections addPhone() {
    return new ActionOnlyNavDirections(R.id.actionAddPhone);
  }

  @NonNull
  public static NavDirections editBirthDate() {
    return new ActionOnlyNavDirections(R.id.actionEditBirthDate);
  }
}
