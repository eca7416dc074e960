/*
 * Inflates or binds the full campaign post preview layout and exposes each required child as a
 * typed public field, including a nested LoadingErrorLayoutBinding for an included error layout.
 * inflate builds the view tree from campaign_fragment_full_post_preview and hands it to bind. bind
 * looks up every id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. Otherwise it passes all views to the private constructor.
 * The root must be a ConstraintLayout, and getRoot and getRootLayout return that same root.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.widget.CampaignUltraRatePreviewButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CampaignPostPreviewBinding implements ViewBinding {
  /**
   * Root cast to ConstraintLayout in bind's final step; it is the view the ViewBinding contract
   * returns from getRoot.
   */
  private final ConstraintLayout rootLayout;

  /**
   * All public fields are final and set once by the constructor; bind makes sure each is non-null,
   * because it throws before constructing if any lookup returns null.
   */
  public final CircleImageView avatarCircleImage;

  public final TextView badgeText;

  public final ImageView bookmarkImage;

  public final TextView commentText;

  public final CircleImageView countryBadgeImage;

  public final CardView coverCardView;

  public final ImageView coverImage;

  public final TextView descriptionText;

  public final TextView diamondText;

  public final AppCompatTextView followLabelText;

  public final ImageView goldRateImage;

  public final TextView headerText;

  /**
   * Holds a whole binding rather than a view: bind finds the included layout's root by
   * loadingErrorParentLayout and binds its children through LoadingErrorLayoutBinding.bind.
   */
  public final LoadingErrorLayoutBinding loadingErrorLayout;

  /**
   * Several fields use ids that do not follow the field names. This one comes from
   * moreOptionPreview, previewTypeText from tv_preview_type and userLevelImage from
   * userlevelImageView, so search by id when tracing a field to the layout.
   */
  public final ImageView moreOptionImage;

  public final TextView nameText;

  public final ConstraintLayout photoSizeLayout;

  public final CardView postPreviewCardView;

  public final TextView shareText;

  public final TextView previewTypeText;

  public final ImageView typeImage;

  public final CampaignUltraRatePreviewButton ultraRatePreviewButton;

  public final ImageView userStatusImage;

  public final ImageView userLevelImage;

  public final AspectRatioFrameLayout videoFrameLayout;

  public final PlayerView videoPlayerView;

  /**
   * Private so instances come only from bind, which has already null-checked every argument;
   * parameters are positional and many share a type, so the call in bind must keep exactly this
   * order.
   */
  private CampaignPostPreviewBinding(ConstraintLayout rootView,
      CircleImageView avatarCircleImage, TextView badgeText,
      ImageView bookmarkImage, TextView commentText,
      CircleImageView countryBadgeImage, CardView coverCardView,
      ImageView coverImage, TextView descriptionText,
      TextView diamondText, AppCompatTextView followLabelText,
      ImageView goldRateImage, TextView headerText,
      LoadingErrorLayoutBinding loadingErrorLayout, ImageView moreOptionImage,
      TextView nameText, ConstraintLayout photoSizeLayout,
      CardView postPreviewCardView, TextView shareText,
      TextView previewTypeText, ImageView typeImage,
      CampaignUltraRatePreviewButton ultraRatePreviewButton,
      ImageView userStatusImage, ImageView userLevelImage,
      AspectRatioFrameLayout videoFrameLayout, PlayerView videoPlayerView) {
    this.rootLayout = rootView;
    this.avatarCircleImage = avatarCircleImage;
    this.badgeText = badgeText;
    this.bookmarkImage = bookmarkImage;
    this.commentText = commentText;
    this.countryBadgeImage = countryBadgeImage;
    this.coverCardView = coverCardView;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.diamondText = diamondText;
    this.followLabelText = followLabelText;
    this.goldRateImage = goldRateImage;
    this.headerText = headerText;
    this.loadingErrorLayout = loadingErrorLayout;
    this.moreOptionImage = moreOptionImage;
    this.nameText = nameText;
    this.photoSizeLayout = photoSizeLayout;
    this.postPreviewCardView = postPreviewCardView;
    this.shareText = shareText;
    this.previewTypeText = previewTypeText;
    this.typeImage = typeImage;
    this.ultraRatePreviewButton = ultraRatePreviewButton;
    this.userStatusImage = userStatusImage;
    this.userLevelImage = userLevelImage;
    this.videoFrameLayout = videoFrameLayout;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  public View getRoot() {
    // Delegates so getRoot and the typed getter always return the same ConstraintLayout.
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false so that bind receives the layout's own root rather than the
   * parent; when parent is non-null, LayoutInflater still applies the parent's layout params to
   * that root.
   */
  public static CampaignPostPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_fragment_full_post_preview, parent, false);
    // Attaching by hand after inflation means parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException; with false, parent may be null and the view
    // stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root. findChildViewById returns null for an absent id, and its
   * generic result is cast on assignment, so a view of the wrong class raises ClassCastException
   * rather than the missing-view message.
   */
  public static CampaignPostPreviewBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for error reporting: if avatarCircleImageView and videoPlayerView were both
      // missing, the exception would name only avatarCircleImageView, since the break skips the
      // remaining lookups.
      id = R.id.avatarCircleImageView;
      CircleImageView avatarCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircleImage == null) {
        break missingId;
      }

      id = R.id.badgeTextView;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.bookmarkImageView;
      ImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.countryBadgeImageView;
      CircleImageView countryBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (countryBadgeImage == null) {
        break missingId;
      }

      id = R.id.coverCardView;
      CardView coverCardView = ViewBindings.findChildViewById(rootView, id);
      if (coverCardView == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.diamondTextView;
      TextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.followLabelTextView;
      AppCompatTextView followLabelText = ViewBindings.findChildViewById(rootView, id);
      if (followLabelText == null) {
        break missingId;
      }

      id = R.id.goldRateImageView;
      ImageView goldRateImage = ViewBindings.findChildViewById(rootView, id);
      if (goldRateImage == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The included layout is found as a plain View first, so its absence is reported with this
      // id. Its children are bound only after that, mid-sequence, before moreOptionPreview is
      // checked.
      id = R.id.loadingErrorParentLayout;
      View loadingErrorParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorParentLayout == null) {
        break missingId;
      }
      LoadingErrorLayoutBinding loadingErrorLayout = LoadingErrorLayoutBinding.bind(loadingErrorParentLayout);

      id = R.id.moreOptionPreview;
      ImageView moreOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionImage == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.photoSizeConstraintLayout;
      ConstraintLayout photoSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoSizeLayout == null) {
        break missingId;
      }

      id = R.id.postPreviewCardView;
      CardView postPreviewCardView = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewCardView == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_preview_type;
      TextView previewTypeText = ViewBindings.findChildViewById(rootView, id);
      if (previewTypeText == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.ultraRatePreviewButton;
      CampaignUltraRatePreviewButton ultraRatePreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (ultraRatePreviewButton == null) {
        break missingId;
      }

      id = R.id.userStatusImageView;
      ImageView userStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (userStatusImage == null) {
        break missingId;
      }

      id = R.id.userlevelImageView;
      ImageView userLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (userLevelImage == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      AspectRatioFrameLayout videoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the ConstraintLayout cast happens
      // here, last, so a root of another class surfaces as ClassCastException only when every
      // child was found.
      return new CampaignPostPreviewBinding((ConstraintLayout) rootView, avatarCircleImage,
          badgeText, bookmarkImage, commentText, countryBadgeImage, coverCardView, coverImage,
          descriptionText, diamondText, followLabelText, goldRateImage, headerText,
          loadingErrorLayout, moreOptionImage, nameText, photoSizeLayout, postPreviewCardView,
          shareText, previewTypeText, typeImage, ultraRatePreviewButton, userStatusImage,
          userLevelImage, videoFrameLayout, videoPlayerView);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName expands it
    // to the full package:id/entry name, so a missing share view gives a message ending in
    // id/shareTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
