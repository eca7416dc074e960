/*
 * Wraps the views of a layout whose root is a LinearLayout. bind looks up six required views by
 * resource ID in a fixed order and, if all exist, stores them in final public fields that the
 * caller reads directly. The first missing view stops the lookup and raises a NullPointerException
 * naming that resource. getRoot returns the root that was passed to bind.
 */
package o;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class AddressNameBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addressTextView;

  public final TextView chooseAgainTextView;

  public final EditText nameEditText;

  public final TextView saveTextView;

  public final Toolbar toolbar;

  public final TextView toolbarTitleTextView;

  /**
   * Private, so bind is the only way to get an instance, and every view it receives has already
   * been checked to be non-null.
   */
  private AddressNameBinding(LinearLayout rootView, TextView addressTextView,
      TextView chooseAgainTextView, EditText nameEditText, TextView saveTextView, Toolbar toolbar,
      TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.chooseAgainTextView = chooseAgainTextView;
    this.nameEditText = nameEditText;
    this.saveTextView = saveTextView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its ID in id, so a break reports the view that was just missed. For
   * example, if toolbar is missing, the four earlier lookups succeed, id holds R.id.toolbar,
   * toolbarTitleTextView is never looked up, and the message ends in id/toolbar.
   */
  public static AddressNameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.chooseAgainTextView;
      TextView chooseAgainTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseAgainTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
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

      // The root is cast only after every lookup has passed, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new AddressNameBinding((LinearLayout) rootView, addressTextView, chooseAgainTextView,
          nameEditText, saveTextView, toolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
