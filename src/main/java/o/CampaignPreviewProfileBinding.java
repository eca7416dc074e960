/*
 * Declares the abstract data-binding holder for the campaign profile preview layout, with 38 final
 * view references. They cover the toolbar, the avatar and its rings, the follow buttons, the
 * follower and following counters, the profile text fields, the chat, call and video buttons, and
 * an explore section with headers, a user row and three sample containers. A concrete subclass
 * passes the views it maps from the inflated layout into the protected constructor. The static
 * inflate methods create such an instance from campaign_preview_profile using the default or a
 * given binding component.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.widget.CampaignFollowPreviewButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignPreviewProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final ImageView avatarRingBorderImageView;

  @NonNull
  public final ImageView backButtonImageView;

  /**
   * A Lottie animation view, so it plays an animation rather than holding a static image.
   */
  @NonNull
  public final LottieAnimationView bagdeView;

  /**
   * callBTN, chatBTN and videoBTN are real Buttons, unlike followersBTN and followingBTN.
   */
  @NonNull
  public final Button callBTN;

  @NonNull
  public final ImageView campaignRingImageView;

  @NonNull
  public final Button chatBTN;

  @NonNull
  public final TextView contactTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout exploreListPreviewConstraintLayout;

  @NonNull
  public final TextView explorePostPreviewHeader;

  /**
   * One of two CampaignFollowPreviewButton fields; followPreviewButton is the other, and they are
   * separate views.
   */
  @NonNull
  public final CampaignFollowPreviewButton explorePreviewFollowButton;

  /**
   * The three sample containers are separate fields, not a list, so code that fills them has to
   * address each one by name.
   */
  @NonNull
  public final LinearLayout explorePreviewSample1;

  @NonNull
  public final LinearLayout explorePreviewSample2;

  @NonNull
  public final LinearLayout explorePreviewSample3;

  @NonNull
  public final CircleImageView explorePreviewUserAvatar;

  @NonNull
  public final TextView explorePreviewUsernameTextView;

  @NonNull
  public final TextView exploreSectionTitlePreviewHeader;

  @NonNull
  public final CampaignFollowPreviewButton followPreviewButton;

  @NonNull
  public final TextView followerTextView;

  /**
   * Typed as LinearLayout despite the BTN suffix, so only View and ViewGroup behaviour is
   * available, not Button's.
   */
  @NonNull
  public final LinearLayout followersBTN;

  @NonNull
  public final LinearLayout followingBTN;

  @NonNull
  public final TextView followingTextView;

  @NonNull
  public final TextView fullNameTextView;

  @NonNull
  public final TextView groupTextView;

  @NonNull
  public final LinearLayout menuCON;

  @NonNull
  public final ImageView optionImageView;

  @NonNull
  public final LinearLayout profileExplorePreviewLinearLayout;

  @NonNull
  public final LinearLayout profilePreviewParentLinearLayout;

  @NonNull
  public final TextView ratesLabel;

  @NonNull
  public final TextView ratesTextView;

  @NonNull
  public final CircleImageView sendCountryImageView;

  /**
   * A RelativeLayout even though its name says LinearLayout, so a cast to LinearLayout would fail.
   */
  @NonNull
  public final RelativeLayout toolBarProfileParentLinearLayout;

  @NonNull
  public final TextView tvPreviewType;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final Button videoBTN;

  @NonNull
  public final TextView websiteTextView;

  /**
   * Parameters follow the field names in alphabetical order, and CampaignPreviewProfileBindingImpl
   * passes its bindings array slots in exactly this order. Adding or moving a view means changing
   * this signature, the assignments below and that call together; otherwise views land in the
   * wrong fields or fail their casts.
   */
  protected CampaignPreviewProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressTextView, CircleImageView avatarImageView,
      ImageView avatarRingBorderImageView, ImageView backButtonImageView,
      LottieAnimationView bagdeView, Button callBTN, ImageView campaignRingImageView,
      Button chatBTN, TextView contactTextView, TextView descriptionTextView,
      ConstraintLayout exploreListPreviewConstraintLayout, TextView explorePostPreviewHeader,
      CampaignFollowPreviewButton explorePreviewFollowButton, LinearLayout explorePreviewSample1,
      LinearLayout explorePreviewSample2, LinearLayout explorePreviewSample3,
      CircleImageView explorePreviewUserAvatar, TextView explorePreviewUsernameTextView,
      TextView exploreSectionTitlePreviewHeader,
      CampaignFollowPreviewButton followPreviewButton, TextView followerTextView,
      LinearLayout followersBTN, LinearLayout followingBTN, TextView followingTextView,
      TextView fullNameTextView, TextView groupTextView, LinearLayout menuCON,
      ImageView optionImageView, LinearLayout profileExplorePreviewLinearLayout,
      LinearLayout profilePreviewParentLinearLayout, TextView ratesLabel, TextView ratesTextView,
      CircleImageView sendCountryImageView, RelativeLayout toolBarProfileParentLinearLayout,
      TextView tvPreviewType, TextView usernameTextView, Button videoBTN, TextView websiteTextView) {
    // The base constructor stores the component and root before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.avatarImageView = avatarImageView;
    this.avatarRingBorderImageView = avatarRingBorderImageView;
    this.backButtonImageView = backButtonImageView;
    this.bagdeView = bagdeView;
    this.callBTN = callBTN;
    this.campaignRingImageView = campaignRingImageView;
    this.chatBTN = chatBTN;
    this.contactTextView = contactTextView;
    this.descriptionTextView = descriptionTextView;
    this.exploreListPreviewConstraintLayout = exploreListPreviewConstraintLayout;
    this.explorePostPreviewHeader = explorePostPreviewHeader;
    this.explorePreviewFollowButton = explorePreviewFollowButton;
    this.explorePreviewSample1 = explorePreviewSample1;
    this.explorePreviewSample2 = explorePreviewSample2;
    this.explorePreviewSample3 = explorePreviewSample3;
    this.explorePreviewUserAvatar = explorePreviewUserAvatar;
    this.explorePreviewUsernameTextView = explorePreviewUsernameTextView;
    this.exploreSectionTitlePreviewHeader = exploreSectionTitlePreviewHeader;
    this.followPreviewButton = followPreviewButton;
    this.followerTextView = followerTextView;
    this.followersBTN = followersBTN;
    this.followingBTN = followingBTN;
    this.followingTextView = followingTextView;
    this.fullNameTextView = fullNameTextView;
    this.groupTextView = groupTextView;
    this.menuCON = menuCON;
    this.optionImageView = optionImageView;
    this.profileExplorePreviewLinearLayout = profileExplorePreviewLinearLayout;
    this.profilePreviewParentLinearLayout = profilePreviewParentLinearLayout;
    this.ratesLabel = ratesLabel;
    this.ratesTextView = ratesTextView;
    this.sendCountryImageView = sendCountryImageView;
    this.toolBarProfileParentLinearLayout = toolBarProfileParentLinearLayout;
    this.tvPreviewType = tvPreviewType;
    this.usernameTextView = usernameTextView;
    this.videoBTN = videoBTN;
    this.websiteTextView = websiteTextView;
  }

  @NonNull
  public static CampaignPreviewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignPreviewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates campaign_preview_profile and returns its binding; with attachToRoot
    // false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<CampaignPreviewProfileBinding>inflateInternal(inflater, R.layout.campaign_preview_profile, root, attachToRoot, component);
  }
}
