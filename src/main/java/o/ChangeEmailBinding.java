/*
 * Holds typed references to the views of a change-email screen: a LinearLayout root, two email
 * edit texts, a save text view, a toolbar and its title. bind looks each child up by resource ID
 * and builds the binding only when all of them are found; otherwise it fails, naming the missing
 * ID.
 */
package o;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class ChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText currentEmailEditText;

  @NonNull
  public final EditText newEmailEditText;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText currentEmailEditText, @NonNull EditText newEmailEditText,
      @NonNull TextView saveTextView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.currentEmailEditText = currentEmailEditText;
    this.newEmailEditText = newEmailEditText;
    this.saveTextView = saveTextView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order inside the labeled block. Because id always holds the ID just
   * looked up, the first absent view is the one reported. The final cast requires the root passed
   * in to be a LinearLayout.
   */
  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentEmailEditText;
      EditText currentEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailEditText == null) {
        break missingId;
      }

      id = R.id.newEmailEditText;
      EditText newEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (newEmailEditText == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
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

      return new ChangeEmailBinding((LinearLayout) rootView, currentEmailEditText, newEmailEditText,
          saveTextView, toolbar, toolbarTitleTextView);
    }
    // Reached only through a break, so the ID is resolved to its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
