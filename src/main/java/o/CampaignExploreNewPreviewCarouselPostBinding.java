/*
 * Declares typed view fields for the carousel post preview layout: section headers, carousel start
 * and end images, a center frame, a card holding a square content image, video frame and player,
 * play button, avatar, name and username labels. A subclass fills the fields through the protected
 * constructor. Callers obtain an instance through inflate, which inflates
 * R.layout.campaign_explore_new_preview_carousel_post and returns the binding that data binding
 * attaches to it.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.widget.SquareWidthImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignExploreNewPreviewCarouselPostBinding extends ViewDataBinding {
  public final FrameLayout carouselCenterParentFrameLayout;

  /**
   * Typed as SquareWidthImageView, not plain ImageView, so whatever subclass builds this binding
   * must pass a view of that type.
   */
  public final SquareWidthImageView contentImageView;

  public final TextView explorePostPreviewHeader;

  public final TextView exploreSectionTitlePreviewHeader;

  public final CircleImageView avatarImageView;

  public final ImageView carouselEndImageView;

  public final ImageView carouselStartImageView;

  public final ImageView playButtonImageView;

  public final CardView containerCardView;

  public final TextView nameTextView;

  public final TextView usernameTextView;

  public final AspectRatioFrameLayout videoFrameLayout;

  public final PlayerView videoPlayerView;

  public final View viewElement;

  /**
   * Stores each view argument in its matching final field without checks; only the first three
   * arguments go on to ViewDataBinding.
   */
  protected CampaignExploreNewPreviewCarouselPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout carouselCenterParentFrameLayout,
      SquareWidthImageView contentImageView, TextView explorePostPreviewHeader,
      TextView exploreSectionTitlePreviewHeader, CircleImageView avatarImageView,
      ImageView carouselEndImageView, ImageView carouselStartImageView,
      ImageView playButtonImageView, CardView containerCardView, TextView nameTextView,
      TextView usernameTextView, AspectRatioFrameLayout videoFrameLayout, PlayerView videoPlayerView,
      View viewElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselCenterParentFrameLayout = carouselCenterParentFrameLayout;
    this.contentImageView = contentImageView;
    this.explorePostPreviewHeader = explorePostPreviewHeader;
    this.exploreSectionTitlePreviewHeader = exploreSectionTitlePreviewHeader;
    this.avatarImageView = avatarImageView;
    this.carouselEndImageView = carouselEndImageView;
    this.carouselStartImageView = carouselStartImageView;
    this.playButtonImageView = playButtonImageView;
    this.containerCardView = containerCardView;
    this.nameTextView = nameTextView;
    this.usernameTextView = usernameTextView;
    this.videoFrameLayout = videoFrameLayout;
    this.videoPlayerView = videoPlayerView;
    this.viewElement = viewElement;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil. attachToRoot is passed on
   * unchanged: with true the inflated tree is added to root, and with false root only supplies
   * layout parameters.
   */
  public static CampaignExploreNewPreviewCarouselPostBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignExploreNewPreviewCarouselPostBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal inflates this layout id through DataBindingUtil and returns the resulting
    // binding cast to this class; a component that is not a DataBindingComponent is not accepted
    // by that path.
    return ViewDataBinding.<CampaignExploreNewPreviewCarouselPostBinding>inflateInternal(inflater, R.layout.campaign_explore_new_preview_carousel_post, root, attachToRoot, component);
  }
}
