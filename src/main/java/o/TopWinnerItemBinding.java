/*
 * Wraps one row view of the live_adapter_top_winner layout: a LinearLayout root with an avatar, a
 * type icon and three text views. inflate creates the row and passes its root to bind. bind finds
 * each child by ID and builds the binding, or throws a NullPointerException naming the first child
 * that is absent.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TopWinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final ImageView typeImageView;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView viewsTextView;

  private TopWinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImageView, @NonNull TextView rankTextView,
      @NonNull ImageView typeImageView, @NonNull TextView usernameTextView,
      @NonNull TextView viewsTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.rankTextView = rankTextView;
    this.typeImageView = typeImageView;
    this.usernameTextView = usernameTextView;
    this.viewsTextView = viewsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopWinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned root as the row itself, which bind
    // then casts to LinearLayout. A given parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.live_adapter_top_winner, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopWinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, leaving that view's ID in id. Here
    // every field name matches the ID it is found under.
    missingId: {
      id = R.id.avatarImageView;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.rankTextView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      ImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.viewsTextView;
      TextView viewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after all five lookups
      // have passed.
      return new TopWinnerItemBinding((LinearLayout) rootView, avatarImageView, rankTextView,
          typeImageView, usernameTextView, viewsTextView);
    }
    // getResourceName turns the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
