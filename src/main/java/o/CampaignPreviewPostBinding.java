/*
 * Declares the abstract data-binding holder for the campaign post preview layout. It keeps final
 * references to the avatar and name texts, the post card and image, the like, comment and share
 * controls, the media views, the title texts, and the bookmark, rate, more and back controls. A
 * concrete subclass made by the data binding setup fills these through the protected constructor,
 * and the static inflate methods create one by inflating the layout with either the default or a
 * supplied binding component.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.widget.CampaignUltraRatePreviewButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignPreviewPostBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView ringImageView;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final CircleImageView countryFlagImageView;

  @NonNull
  public final CardView postCardView;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final TextView postDateTextView;

  @NonNull
  public final TextView postTextView;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * An AppCompatTextView, while the other text fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView likeTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final CampaignPostMediaView mediaView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final FrameLayout mediaFrameLayout;

  @NonNull
  public final CardView mediaCardView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final CampaignUltraRatePreviewButton ultraRateButton;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Parameters after _localFieldCount must arrive in exactly this order, since each one is stored
   * into the field of the same position. _localFieldCount tells the base class how many observable
   * fields the subclass tracks.
   */
  protected CampaignPreviewPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImageView, TextView nameTextView,
      ImageView ringImageView, TextView usernameTextView, CircleImageView countryFlagImageView,
      CardView postCardView, ImageView postImageView, TextView postDateTextView,
      TextView postTextView, LinearLayout actionsLayout, AppCompatTextView likeTextView,
      ImageView likeImageView, TextView commentTextView, CampaignPostMediaView mediaView,
      ImageView shareImageView, TextView shareTextView, FrameLayout mediaFrameLayout,
      CardView mediaCardView, TextView titleTextView, TextView subtitleTextView,
      ImageView bookmarkImageView, CampaignUltraRatePreviewButton ultraRateButton,
      ImageView moreImageView, ImageView backImageView) {
    // The base constructor runs first and stores the component and root before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.nameTextView = nameTextView;
    this.ringImageView = ringImageView;
    this.usernameTextView = usernameTextView;
    this.countryFlagImageView = countryFlagImageView;
    this.postCardView = postCardView;
    this.postImageView = postImageView;
    this.postDateTextView = postDateTextView;
    this.postTextView = postTextView;
    this.actionsLayout = actionsLayout;
    this.likeTextView = likeTextView;
    this.likeImageView = likeImageView;
    this.commentTextView = commentTextView;
    this.mediaView = mediaView;
    this.shareImageView = shareImageView;
    this.shareTextView = shareTextView;
    this.mediaFrameLayout = mediaFrameLayout;
    this.mediaCardView = mediaCardView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.bookmarkImageView = bookmarkImageView;
    this.ultraRateButton = ultraRateButton;
    this.moreImageView = moreImageView;
    this.backImageView = backImageView;
  }

  @NonNull
  public static CampaignPreviewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignPreviewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates campaign_preview_post and returns the binding created for it. With
    // attachToRoot false, a non-null root only supplies layout parameters, and with a null root
    // the views are inflated without a parent.
    return ViewDataBinding.<CampaignPreviewPostBinding>inflateInternal(inflater, R.layout.campaign_preview_post, root, attachToRoot, component);
  }
}
