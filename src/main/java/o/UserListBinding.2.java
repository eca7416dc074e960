package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class UserListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView noResultTextView;

  public final RecyclerView userRecyclerView;

  private UserListBinding(LinearLayout rootView, TextView noResultTextView,
      RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.noResultTextView = noResultTextView;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up both child views in order. The first missing view throws a NullPointerException
   * naming its resource. The root must be a LinearLayout or the cast fails.
   */
  public static UserListBinding bind(View rootView) {
    // Holds the id last looked up, so the error names the view that was missing.
    int id;
    missingId: {
      id = R.id.noResultTextView;
      TextView noResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      id = R.id.userRecyclerView;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      return new UserListBinding((LinearLayout) rootView, noResultTextView, userRecyclerView);
    }
    // Reached only through a break, when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
