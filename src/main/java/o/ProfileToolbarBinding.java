/*
 * View binding for a LinearLayout root that contains a toolbar, its title and save text views, and
 * a phone-number RecyclerView. bind finds the four children by ID in a fixed order and builds the
 * binding only when all of them are present. Otherwise it throws and names the first missing ID.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class ProfileToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView phoneNumberRecyclerView;

  public final TextView saveTextView;

  public final Toolbar toolbar;

  public final TextView toolbarTitleTextView;

  private ProfileToolbarBinding(LinearLayout rootView,
      RecyclerView phoneNumberRecyclerView, TextView saveTextView,
      Toolbar toolbar, TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.phoneNumberRecyclerView = phoneNumberRecyclerView;
    this.saveTextView = saveTextView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileToolbarBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. The
    // checks run in field order, so phoneNumberRecyclerView is reported first when several views
    // are absent.
    missingId: {
      id = R.id.phoneNumberRecyclerView;
      RecyclerView phoneNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById searches the root's descendants, so these views don't have to be direct
      // children.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the inflated layout's root
      // is another type of view.
      return new ProfileToolbarBinding((LinearLayout) rootView, phoneNumberRecyclerView,
          saveTextView, toolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, in the form package:id/toolbar, rather than the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
