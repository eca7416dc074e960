/*
 * Binds an inflated view tree whose root is a LinearLayout, finding eleven required child views by
 * resource id, including radio buttons, labels, a save text and an AppCompat toolbar, and keeping
 * them as final public fields. Instances come only from bind, because the constructor is private;
 * bind either returns a binding with every child set or throws. Unlike a binding that casts its
 * root first, this one checks the root type only after all lookups succeed.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class PrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthDateTextView;

  @NonNull
  public final LinearLayout privateLinearLayout;

  @NonNull
  public final RadioButton privateRadioButton;

  @NonNull
  public final TextView privateTextView;

  @NonNull
  public final ConstraintLayout publicConstraintLayout;

  @NonNull
  public final TextView publicHintTextView;

  @NonNull
  public final RadioButton publicRadioButton;

  @NonNull
  public final TextView publicTextView;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Stores references only; the root cast and all null checks happen in bind, its only caller.
   */
  private PrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView birthDateTextView, @NonNull LinearLayout privateLinearLayout,
      @NonNull RadioButton privateRadioButton, @NonNull TextView privateTextView,
      @NonNull ConstraintLayout publicConstraintLayout, @NonNull TextView publicHintTextView,
      @NonNull RadioButton publicRadioButton, @NonNull TextView publicTextView,
      @NonNull TextView saveTextView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.birthDateTextView = birthDateTextView;
    this.privateLinearLayout = privateLinearLayout;
    this.privateRadioButton = privateRadioButton;
    this.privateTextView = privateTextView;
    this.publicConstraintLayout = publicConstraintLayout;
    this.publicHintTextView = publicHintTextView;
    this.publicRadioButton = publicRadioButton;
    this.publicTextView = publicTextView;
    this.saveTextView = saveTextView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left by break only when a lookup returns null; the success path returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.birthDateTextView;
      // Lookups run in field order and stop at the first missing view, so later views are never
      // searched once one is absent.
      TextView birthDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextView == null) {
        break missingId;
      }

      id = R.id.privateLinearLayout;
      LinearLayout privateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLinearLayout == null) {
        break missingId;
      }

      id = R.id.privateRadioButton;
      // findChildViewById is generic, so the cast to RadioButton happens at this assignment; a
      // view with this id but an unrelated class throws ClassCastException here instead of being
      // reported as missing.
      RadioButton privateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (privateRadioButton == null) {
        break missingId;
      }

      id = R.id.privateTextView;
      TextView privateTextView = ViewBindings.findChildViewById(rootView, id);
      if (privateTextView == null) {
        break missingId;
      }

      id = R.id.publicConstraintLayout;
      ConstraintLayout publicConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicConstraintLayout == null) {
        break missingId;
      }

      id = R.id.publicHintTextView;
      TextView publicHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicHintTextView == null) {
        break missingId;
      }

      id = R.id.publicRadioButton;
      RadioButton publicRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (publicRadioButton == null) {
        break missingId;
      }

      id = R.id.publicTextView;
      TextView publicTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicTextView == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view with this id must be the AndroidX AppCompat Toolbar; a platform
      // android.widget.Toolbar with the same id fails the cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed, so a root of
      // another type whose children are all present fails here with ClassCastException, not with
      // the missing-view error.
      return new PrivacySettingsBinding((LinearLayout) rootView, birthDateTextView,
          privateLinearLayout, privateRadioButton, privateTextView, publicConstraintLayout,
          publicHintTextView, publicRadioButton, publicTextView, saveTextView, toolbar,
          toolbarTitleTextView);
    }
    // id still holds the last id tried, which is the missing one. For example, if
    // privateRadioButton is absent, birthDateTextView and privateLinearLayout are found, id
    // becomes R.id.privateRadioButton, the break fires, and the message ends with that id's full
    // resource name, of the form package:id/privateRadioButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
