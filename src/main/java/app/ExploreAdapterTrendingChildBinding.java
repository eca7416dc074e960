/*
 * Binds a card item layout with avatar, thumbnail, title, username, a video container that keeps
 * an aspect ratio, and a video indicator icon. inflate creates the card detached, adds it to the
 * parent only when asked, and delegates to bind. bind resolves each child by id in order and
 * throws NullPointerException with the resource name of the first id that is missing. The card
 * field is not looked up: it is the root view itself, so rootView and cardView refer to the same
 * object.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.belsarel.explore.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ExploreAdapterTrendingChildBinding implements ViewBinding {
  private final CardView rootView;

  public final CircleImageView avatarImageView;

  /**
   * Same object as the root returned by getRoot.
   */
  public final CardView cardView;

  public final ImageView thumbnailImageView;

  public final TextView titleTextView;

  public final TextView usernameTextView;

  public final AspectRatioFrameLayout videoContainerFrameLayout;

  public final ImageView videoIndicatorImageView;

  private ExploreAdapterTrendingChildBinding(CardView rootView,
      CircleImageView avatarImageView, CardView cardView,
      ImageView thumbnailImageView, TextView titleTextView,
      TextView usernameTextView,
      AspectRatioFrameLayout videoContainerFrameLayout,
      ImageView videoIndicatorImageView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.cardView = cardView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
    this.usernameTextView = usernameTextView;
    this.videoContainerFrameLayout = videoContainerFrameLayout;
    this.videoIndicatorImageView = videoIndicatorImageView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ExploreAdapterTrendingChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.explore_adapter_trending_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExploreAdapterTrendingChildBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.thumbnailImageView;
      ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.videoContainerFrameLayout;
      AspectRatioFrameLayout videoContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoIndicatorImageView;
      ImageView videoIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoIndicatorImageView == null) {
        break missingId;
      }

      return new ExploreAdapterTrendingChildBinding((CardView) rootView, avatarImageView, cardView,
          thumbnailImageView, titleTextView, usernameTextView, videoContainerFrameLayout,
          videoIndicatorImageView);
    }
    // getResourceName turns the numeric id into its resource name for the message; this line is
    // reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
