/*
 * Binds the views of the adapter_explore_post_base layout to typed final fields, so callers reach
 * them without repeated lookups. inflate creates the layout for a parent, adds it to that parent
 * only on request, and hands the root to bind. bind looks up each required child by id in a fixed
 * order, takes the root itself as a ConstraintLayout, and passes everything to the private
 * constructor. If any child is absent, binding stops with a NullPointerException that names that
 * id, so every field of a built instance is filled. The root ConstraintLayout is held twice:
 * privately as root and publicly as postLayout.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.R;
import com.belsarel.campaigns.widget.CampaignRateAnimationView;
import com.belsarel.lib.widget.LykaFollowUserButton;
import com.belsarel.ultrarate.widget.RateReceiveAnimationView;
import com.belsarel.ultrarate.widget.button.UltraRateButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ExplorePostBaseBinding implements ViewBinding {
  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final ImageView avatarRingImageView;

  @NonNull
  public final CardView avatarCardView;

  @NonNull
  public final CampaignRateAnimationView campaignRateAnimationView;

  @NonNull
  public final ImageView campaignImageView;

  @NonNull
  public final CardView contentCardView;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id in the layout.
   */
  @NonNull
  public final View contentHolderView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final ImageView badgeRingImageView;

  @NonNull
  public final ImageView rateImageView;

  @NonNull
  public final ImageView rateRingImageView;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final FrameLayout rateFrameLayout;

  @NonNull
  public final RateReceiveAnimationView rateReceiveAnimationView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView usernameTextView;

  /**
   * The inflated root. It is kept private and exposed through getRoot as a View and through
   * getRootLayout as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView commentIconImageView;

  @NonNull
  public final LinearLayout commentCountLinearLayout;

  @NonNull
  public final ImageView commentImageView;

  @NonNull
  public final TextView commentCountTextView;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final FrameLayout explorePostCampaignBadgeFrameLayout;

  @NonNull
  public final LykaFollowUserButton followButton;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView locationValueTextView;

  /**
   * Same object as root: bind fills it by casting the root view, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout postLayout;

  @NonNull
  public final LinearLayout rateCountLinearLayout;

  @NonNull
  public final TextView rateCountTextView;

  @NonNull
  public final TextView shareCountTextView;

  @NonNull
  public final LinearLayout shareCountLinearLayout;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final UltraRateButton ultraRateButton;

  @NonNull
  public final LinearLayout userLinearLayout;

  /**
   * Only bind calls this constructor. The parameter order differs from the field declaration
   * order, and many neighbouring parameters share a type (ImageView, TextView, LinearLayout).
   * Swapping two arguments at the call in bind therefore still compiles but binds the wrong view,
   * so keep both lists in step.
   */
  private ExplorePostBaseBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView avatarImageView, @NonNull ImageView avatarRingImageView,
      @NonNull TextView usernameTextView, @NonNull CardView avatarCardView,
      @NonNull CampaignRateAnimationView campaignRateAnimationView,
      @NonNull ImageView commentIconImageView, @NonNull LinearLayout commentCountLinearLayout,
      @NonNull ImageView commentImageView, @NonNull TextView commentCountTextView,
      @NonNull CardView contentCardView, @NonNull View contentHolderView,
      @NonNull CircleImageView profileImageView, @NonNull TextView descriptionTextView,
      @NonNull ImageView badgeImageView, @NonNull ImageView badgeRingImageView,
      @NonNull ImageView rateImageView, @NonNull ImageView rateRingImageView,
      @NonNull ImageView campaignImageView,
      @NonNull FrameLayout explorePostCampaignBadgeFrameLayout,
      @NonNull LykaFollowUserButton followButton, @NonNull TextView locationTextView,
      @NonNull ImageView locationImageView, @NonNull TextView locationValueTextView,
      @NonNull ConstraintLayout postLayout, @NonNull FrameLayout rateFrameLayout,
      @NonNull LinearLayout rateCountLinearLayout, @NonNull TextView rateCountTextView,
      @NonNull RateReceiveAnimationView rateReceiveAnimationView,
      @NonNull TextView shareCountTextView, @NonNull LinearLayout shareCountLinearLayout,
      @NonNull ImageView shareImageView, @NonNull TextView shareTextView,
      @NonNull TextView titleTextView, @NonNull UltraRateButton ultraRateButton,
      @NonNull LinearLayout userLinearLayout) {
    this.root = root;
    this.avatarImageView = avatarImageView;
    this.avatarRingImageView = avatarRingImageView;
    this.usernameTextView = usernameTextView;
    this.avatarCardView = avatarCardView;
    this.campaignRateAnimationView = campaignRateAnimationView;
    this.commentIconImageView = commentIconImageView;
    this.commentCountLinearLayout = commentCountLinearLayout;
    this.commentImageView = commentImageView;
    this.commentCountTextView = commentCountTextView;
    this.contentCardView = contentCardView;
    this.contentHolderView = contentHolderView;
    this.profileImageView = profileImageView;
    this.descriptionTextView = descriptionTextView;
    this.badgeImageView = badgeImageView;
    this.badgeRingImageView = badgeRingImageView;
    this.rateImageView = rateImageView;
    this.rateRingImageView = rateRingImageView;
    this.campaignImageView = campaignImageView;
    this.explorePostCampaignBadgeFrameLayout = explorePostCampaignBadgeFrameLayout;
    this.followButton = followButton;
    this.locationTextView = locationTextView;
    this.locationImageView = locationImageView;
    this.locationValueTextView = locationValueTextView;
    this.postLayout = postLayout;
    this.rateFrameLayout = rateFrameLayout;
    this.rateCountLinearLayout = rateCountLinearLayout;
    this.rateCountTextView = rateCountTextView;
    this.rateReceiveAnimationView = rateReceiveAnimationView;
    this.shareCountTextView = shareCountTextView;
    this.shareCountLinearLayout = shareCountLinearLayout;
    this.shareImageView = shareImageView;
    this.shareTextView = shareTextView;
    this.titleTextView = titleTextView;
    this.ultraRateButton = ultraRateButton;
    this.userLinearLayout = userLinearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Meets the ViewBinding contract by returning the same root as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ExplorePostBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The view is then added here only when attachToParent is true, and
    // bind runs on the same root either way.
    View root = inflater.inflate(R.layout.adapter_explore_post_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every field is filled by bind, so a layout lacking any required id fails here with the same
    // exception bind throws.
    return bind(root);
  }

  @NonNull
  public static ExplorePostBaseBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block. Each lookup first stores its id in id, which is declared outside the block,
    // so after a break id still holds the first id that failed, and the code after the block turns
    // it into the error message. Lookups run in the order written: if avatarImageView is found but
    // avatarRingImageView is not, id ends as R.id.avatarRingImageView and no later lookup runs.
    missingId: {
      id = R.id.avatarImageView;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches. The result is assigned to the declared type, so a view of another class
      // under this id fails with ClassCastException instead of the missing-id error.
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatarRingImageView;
      ImageView avatarRingImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRingImageView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.avatarCardView;
      CardView avatarCardView = ViewBindings.findChildViewById(rootView, id);
      if (avatarCardView == null) {
        break missingId;
      }

      id = R.id.campaignRateAnimationView;
      CampaignRateAnimationView campaignRateAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRateAnimationView == null) {
        break missingId;
      }

      id = R.id.commentIconImageView;
      ImageView commentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentIconImageView == null) {
        break missingId;
      }

      id = R.id.commentCountLinearLayout;
      LinearLayout commentCountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentCountLinearLayout == null) {
        break missingId;
      }

      id = R.id.commentImageView;
      ImageView commentImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentImageView == null) {
        break missingId;
      }

      id = R.id.commentCountTextView;
      TextView commentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTextView == null) {
        break missingId;
      }

      id = R.id.contentCardView;
      CardView contentCardView = ViewBindings.findChildViewById(rootView, id);
      if (contentCardView == null) {
        break missingId;
      }

      id = R.id.contentHolderView;
      View contentHolderView = ViewBindings.findChildViewById(rootView, id);
      if (contentHolderView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      // This id comes from the mall module's R class rather than this module's, so the lookup
      // depends on that module keeping an id of this name.
      id = com.belsarel.mall.R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.badgeRingImageView;
      ImageView badgeRingImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeRingImageView == null) {
        break missingId;
      }

      id = R.id.rateImageView;
      ImageView rateImageView = ViewBindings.findChildViewById(rootView, id);
      if (rateImageView == null) {
        break missingId;
      }

      id = R.id.rateRingImageView;
      ImageView rateRingImageView = ViewBindings.findChildViewById(rootView, id);
      if (rateRingImageView == null) {
        break missingId;
      }

      id = R.id.campaignImageView;
      ImageView campaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageView == null) {
        break missingId;
      }

      id = R.id.explorePostCampaignBadgeFrameLayout;
      FrameLayout explorePostCampaignBadgeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (explorePostCampaignBadgeFrameLayout == null) {
        break missingId;
      }

      id = R.id.followButton;
      LykaFollowUserButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      ImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.locationValueTextView;
      TextView locationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationValueTextView == null) {
        break missingId;
      }

      // The root itself fills postLayout, with no lookup. The cast sits midway through the
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException here, after
      // the earlier views were found and before the later ones are checked.
      ConstraintLayout postLayout = (ConstraintLayout) rootView;

      id = R.id.rateFrameLayout;
      FrameLayout rateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateFrameLayout == null) {
        break missingId;
      }

      id = R.id.rateCountLinearLayout;
      LinearLayout rateCountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateCountLinearLayout == null) {
        break missingId;
      }

      id = R.id.rateCountTextView;
      TextView rateCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateCountTextView == null) {
        break missingId;
      }

      id = R.id.rateReceiveAnimationView;
      RateReceiveAnimationView rateReceiveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (rateReceiveAnimationView == null) {
        break missingId;
      }

      id = R.id.shareCountTextView;
      TextView shareCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareCountTextView == null) {
        break missingId;
      }

      id = R.id.shareCountLinearLayout;
      LinearLayout shareCountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareCountLinearLayout == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      TextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      // Like descriptionTextView, this id is taken from another module's R class, here core_lib.
      id = com.belsarel.core_lib.R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.ultraRateButton;
      UltraRateButton ultraRateButton = ViewBindings.findChildViewById(rootView, id);
      if (ultraRateButton == null) {
        break missingId;
      }

      id = R.id.userLinearLayout;
      LinearLayout userLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLinearLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must match the constructor's
      // parameters position by position, and the root is cast again for the first argument.
      return new ExplorePostBaseBinding((ConstraintLayout) rootView, avatarImageView,
          avatarRingImageView, usernameTextView, avatarCardView, campaignRateAnimationView,
          commentIconImageView, commentCountLinearLayout, commentImageView, commentCountTextView,
          contentCardView, contentHolderView, profileImageView, descriptionTextView, badgeImageView,
          badgeRingImageView, rateImageView, rateRingImageView, campaignImageView,
          explorePostCampaignBadgeFrameLayout, followButton, locationTextView, locationImageView,
          locationValueTextView, postLayout, rateFrameLayout, rateCountLinearLayout,
          rateCountTextView, rateReceiveAnimationView, shareCountTextView, shareCountLinearLayout,
          shareImageView, shareTextView, titleTextView, ultraRateButton, userLinearLayout);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:id/entry name, for example one ending in id/avatarRingImageView, so the exception
    // message points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
