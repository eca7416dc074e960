/*
 * Holds the views of a layout rooted at a LinearLayout. bind looks up 32 required child views by
 * resource ID, one after another. It either builds a binding whose public final fields point at
 * those views, or throws a NullPointerException naming the first ID it could not find. Callers get
 * each view from its field and the root from getRoot; nothing is looked up again after bind, so
 * the fields keep pointing at the same view objects even if the hierarchy changes later.
 */
package o;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileEditBinding implements ViewBinding {
  /**
   * The view passed to bind, kept under its concrete LinearLayout type so getRoot can return it
   * without a cast.
   */
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor with a view that bind has
   * already found, so none of them is null.
   */
  public final TextView accountLabelTextView;

  public final TextView accountPhoneNumberLabelTextView;

  public final TextView accountPhoneNumberTextView;

  /**
   * Typed as FrameLayout, so bind's lookup for this ID fails with a ClassCastException if the
   * layout puts a view of another class there.
   */
  public final FrameLayout avatarFrameLayout;

  /**
   * Typed as CircleImageView, the only field type here from outside the Android and AndroidX
   * packages; the layout must use that class or a subclass under this ID.
   */
  public final CircleImageView avatarImageView;

  public final TextView basicLabelTextView;

  public final TextView bioLabelTextView;

  public final TextView bioTextView;

  public final TextView birthdayLabelTextView;

  public final LinearLayout birthdayLinearLayout;

  public final TextView birthdayPreferenceTextView;

  public final TextView birthdayTextView;

  public final TextView emailLabelTextView;

  public final TextView emailTextView;

  public final TextView genderLabelTextView;

  public final TextView genderTextView;

  public final TextView nameLabelTextView;

  public final TextView nameTextView;

  public final TextView noteTextView;

  /**
   * The only editable text field; every other text field is a plain TextView.
   */
  public final EditText professionEditText;

  public final TextView professionLabelTextView;

  public final TextView publicPhoneNumberLabelTextView;

  public final TextView publicPhoneNumberTextView;

  public final TextView saveTextView;

  public final ScrollView scrollView;

  /**
   * Typed as ImageView, so any ImageView subclass under this ID also binds.
   */
  public final ImageView settingsImageView;

  /**
   * The AndroidX Toolbar, not the platform one; a platform Toolbar under this ID is not a subclass
   * and would fail the assignment in bind.
   */
  public final Toolbar toolbar;

  public final TextView toolbarTitleTextView;

  public final TextView usernameLabelTextView;

  public final TextView usernameTextView;

  public final TextView websiteLabelTextView;

  public final TextView websiteTextView;

  /**
   * Private and takes only views that are already checked, so an instance can only come from bind.
   * The arguments follow the field order, and swapping two TextView parameters would still compile
   * but bind the wrong views.
   */
  private ProfileEditBinding(LinearLayout rootView, TextView accountLabelTextView,
      TextView accountPhoneNumberLabelTextView, TextView accountPhoneNumberTextView,
      FrameLayout avatarFrameLayout, CircleImageView avatarImageView, TextView basicLabelTextView,
      TextView bioLabelTextView, TextView bioTextView, TextView birthdayLabelTextView,
      LinearLayout birthdayLinearLayout, TextView birthdayPreferenceTextView,
      TextView birthdayTextView, TextView emailLabelTextView, TextView emailTextView,
      TextView genderLabelTextView, TextView genderTextView, TextView nameLabelTextView,
      TextView nameTextView, TextView noteTextView, EditText professionEditText,
      TextView professionLabelTextView, TextView publicPhoneNumberLabelTextView,
      TextView publicPhoneNumberTextView, TextView saveTextView, ScrollView scrollView,
      ImageView settingsImageView, Toolbar toolbar, TextView toolbarTitleTextView,
      TextView usernameLabelTextView, TextView usernameTextView, TextView websiteLabelTextView,
      TextView websiteTextView) {
    this.rootView = rootView;
    this.accountLabelTextView = accountLabelTextView;
    this.accountPhoneNumberLabelTextView = accountPhoneNumberLabelTextView;
    this.accountPhoneNumberTextView = accountPhoneNumberTextView;
    this.avatarFrameLayout = avatarFrameLayout;
    this.avatarImageView = avatarImageView;
    this.basicLabelTextView = basicLabelTextView;
    this.bioLabelTextView = bioLabelTextView;
    this.bioTextView = bioTextView;
    this.birthdayLabelTextView = birthdayLabelTextView;
    this.birthdayLinearLayout = birthdayLinearLayout;
    this.birthdayPreferenceTextView = birthdayPreferenceTextView;
    this.birthdayTextView = birthdayTextView;
    this.emailLabelTextView = emailLabelTextView;
    this.emailTextView = emailTextView;
    this.genderLabelTextView = genderLabelTextView;
    this.genderTextView = genderTextView;
    this.nameLabelTextView = nameLabelTextView;
    this.nameTextView = nameTextView;
    this.noteTextView = noteTextView;
    this.professionEditText = professionEditText;
    this.professionLabelTextView = professionLabelTextView;
    this.publicPhoneNumberLabelTextView = publicPhoneNumberLabelTextView;
    this.publicPhoneNumberTextView = publicPhoneNumberTextView;
    this.saveTextView = saveTextView;
    this.scrollView = scrollView;
    this.settingsImageView = settingsImageView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.usernameLabelTextView = usernameLabelTextView;
    this.usernameTextView = usernameTextView;
    this.websiteLabelTextView = websiteLabelTextView;
    this.websiteTextView = websiteTextView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works through the IDs in alphabetical order of field name. Before each lookup it stores the ID
   * in id; a null result breaks out of the labelled block to the throw, so the message names that
   * ID and no later lookup runs. If accountLabelTextView and websiteTextView are both missing,
   * only the first is reported, and once it is restored the next bind reports the other.
   */
  public static ProfileEditBinding bind(View rootView) {
    int id;
    // The label and the String declared after the block share the name missingId; Java keeps
    // labels and variables in separate namespaces, so the two do not clash.
    missingId: {
      id = R.id.accountLabelTextView;
      // findChildViewById returns whatever type the receiving variable has. A view of an unrelated
      // class under this ID therefore fails with a ClassCastException at the assignment, instead
      // of reaching the missing-ID exception.
      TextView accountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountLabelTextView == null) {
        break missingId;
      }

      id = R.id.accountPhoneNumberLabelTextView;
      TextView accountPhoneNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.accountPhoneNumberTextView;
      TextView accountPhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.avatarFrameLayout;
      FrameLayout avatarFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameLayout == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.basicLabelTextView;
      TextView basicLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (basicLabelTextView == null) {
        break missingId;
      }

      id = R.id.bioLabelTextView;
      TextView bioLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioLabelTextView == null) {
        break missingId;
      }

      id = R.id.bioTextView;
      TextView bioTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      id = R.id.birthdayLabelTextView;
      TextView birthdayLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabelTextView == null) {
        break missingId;
      }

      id = R.id.birthdayLinearLayout;
      LinearLayout birthdayLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLinearLayout == null) {
        break missingId;
      }

      id = R.id.birthdayPreferenceTextView;
      TextView birthdayPreferenceTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPreferenceTextView == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      TextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.emailLabelTextView;
      TextView emailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.genderLabelTextView;
      TextView genderLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderLabelTextView == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.nameLabelTextView;
      TextView nameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.professionEditText;
      // A plain TextView under this ID fails this assignment with a ClassCastException. The
      // reverse passes, since EditText extends TextView and would bind to any TextView-typed
      // field.
      EditText professionEditText = ViewBindings.findChildViewById(rootView, id);
      if (professionEditText == null) {
        break missingId;
      }

      id = R.id.professionLabelTextView;
      TextView professionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (professionLabelTextView == null) {
        break missingId;
      }

      id = R.id.publicPhoneNumberLabelTextView;
      TextView publicPhoneNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicPhoneNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.publicPhoneNumberTextView;
      TextView publicPhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicPhoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingsImageView;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.usernameLabelTextView;
      TextView usernameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabelTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.websiteLabelTextView;
      TextView websiteLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (websiteLabelTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 32 views were found.
      id = R.id.websiteTextView;
      TextView websiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (websiteTextView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a missing view is reported
      // before a root of the wrong class would surface as a ClassCastException.
      return new ProfileEditBinding((LinearLayout) rootView, accountLabelTextView,
          accountPhoneNumberLabelTextView, accountPhoneNumberTextView, avatarFrameLayout,
          avatarImageView, basicLabelTextView, bioLabelTextView, bioTextView, birthdayLabelTextView,
          birthdayLinearLayout, birthdayPreferenceTextView, birthdayTextView, emailLabelTextView,
          emailTextView, genderLabelTextView, genderTextView, nameLabelTextView, nameTextView,
          noteTextView, professionEditText, professionLabelTextView, publicPhoneNumberLabelTextView,
          publicPhoneNumberTextView, saveTextView, scrollView, settingsImageView, toolbar,
          toolbarTitleTextView, usernameLabelTextView, usernameTextView, websiteLabelTextView,
          websiteTextView);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind need no throws clause or catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
