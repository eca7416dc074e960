/*
 * Holds direct references to the views of one ranking-item layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource, optionally
 * attaches it to the parent, then hands the root to bind. bind looks up each required child by id
 * and builds the holder only when every lookup succeeds, otherwise it throws. The root must be a
 * ConstraintLayout, which getRoot and getRootLayout both return.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.commons.widget.badge.BadgeView;
import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RankingsMostViewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final CircleImageView currentCountryImageView;

  @NonNull
  public final FrameLayout gemFrameLayout;

  @NonNull
  public final TextView placeNumberTextView;

  @NonNull
  public final ImageView plaqueImageView;

  @NonNull
  public final LinearLayout rewardLinearLayout;

  @NonNull
  public final TextView rewardTextView;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView viewsNumberTextView;

  @NonNull
  public final TextView viewsTextView;

  @NonNull
  public final BadgeView vipBadgeLottieAnimationView;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * not null.
   */
  private RankingsMostViewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImageView, @NonNull CircleImageView currentCountryImageView,
      @NonNull FrameLayout gemFrameLayout, @NonNull TextView placeNumberTextView,
      @NonNull ImageView plaqueImageView, @NonNull LinearLayout rewardLinearLayout,
      @NonNull TextView rewardTextView, @NonNull TextView usernameTextView,
      @NonNull TextView viewsNumberTextView, @NonNull TextView viewsTextView,
      @NonNull BadgeView vipBadgeLottieAnimationView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.currentCountryImageView = currentCountryImageView;
    this.gemFrameLayout = gemFrameLayout;
    this.placeNumberTextView = placeNumberTextView;
    this.plaqueImageView = plaqueImageView;
    this.rewardLinearLayout = rewardLinearLayout;
    this.rewardTextView = rewardTextView;
    this.usernameTextView = usernameTextView;
    this.viewsNumberTextView = viewsNumberTextView;
    this.viewsTextView = viewsTextView;
    this.vipBadgeLottieAnimationView = vipBadgeLottieAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates so the interface method and the typed accessor always return the same root object.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RankingsMostViewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the item's own top view
    // rather than the parent, which is what bind must search. Passing the parent still lets its
    // layout parameters be applied to the root.
    View root = inflater.inflate(R.layout.live_item_rankings_most_views, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same visible result as inflating with attach
      // true while keeping the returned root as the item view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsMostViewsItemBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path below. Because
    // the checks run in order, the first missing id in this sequence is the one reported when
    // several are absent.
    missingId: {
      id = R.id.avatarImageView;
      // Searches the descendants of rootView by id and yields null when no match exists.
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.currentCountryImageView;
      CircleImageView currentCountryImageView = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryImageView == null) {
        break missingId;
      }

      id = R.id.gemFrameLayout;
      FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemFrameLayout == null) {
        break missingId;
      }

      id = R.id.placeNumberTextView;
      TextView placeNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeNumberTextView == null) {
        break missingId;
      }

      id = R.id.plaqueImageView;
      ImageView plaqueImageView = ViewBindings.findChildViewById(rootView, id);
      if (plaqueImageView == null) {
        break missingId;
      }

      id = R.id.rewardLinearLayout;
      LinearLayout rewardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLinearLayout == null) {
        break missingId;
      }

      id = R.id.rewardTextView;
      TextView rewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.viewsNumberTextView;
      TextView viewsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsNumberTextView == null) {
        break missingId;
      }

      id = R.id.viewsTextView;
      TextView viewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsTextView == null) {
        break missingId;
      }

      id = R.id.vipBadgeLottieAnimationView;
      BadgeView vipBadgeLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (vipBadgeLottieAnimationView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RankingsMostViewsItemBinding((ConstraintLayout) rootView, avatarImageView,
          currentCountryImageView, gemFrameLayout, placeNumberTextView, plaqueImageView,
          rewardLinearLayout, rewardTextView, usernameTextView, viewsNumberTextView, viewsTextView,
          vipBadgeLottieAnimationView);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between the layout file and the views this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
