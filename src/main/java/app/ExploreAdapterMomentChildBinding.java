/*
 * Binds one item layout that shows a user's avatar, follow button, thumbnail and username inside a
 * card. inflate creates the layout view without attaching it, adds it to the parent only on
 * request, and then hands it to bind, which looks up each required child by id and wraps them in
 * one holder with final fields. bind fails fast with NullPointerException naming the first id it
 * cannot find, so the layout and this class must keep the same ids, and the root must be a
 * LinearLayout.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;
import com.belsarel.explore.common.widget.ExploreFollowUserButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ExploreAdapterMomentChildBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView avatarImageView;

  public final ExploreFollowUserButton followButton;

  public final CardView llContainer;

  public final ImageView thumbnailImageView;

  public final TextView usernameTextView;

  private ExploreAdapterMomentChildBinding(LinearLayout rootView,
      CircleImageView avatarImageView, ExploreFollowUserButton followButton,
      CardView llContainer, ImageView thumbnailImageView,
      TextView usernameTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.followButton = followButton;
    this.llContainer = llContainer;
    this.thumbnailImageView = thumbnailImageView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExploreAdapterMomentChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root;
    // attaching happens by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.explore_adapter_moment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExploreAdapterMomentChildBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so after a break id holds exactly the missing view's
    // id.
    missingId: {
      id = R.id.avatarImageView;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.followButton;
      ExploreFollowUserButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.ll_container;
      CardView llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ExploreAdapterMomentChildBinding((LinearLayout) rootView, avatarImageView,
          followButton, llContainer, thumbnailImageView, usernameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
