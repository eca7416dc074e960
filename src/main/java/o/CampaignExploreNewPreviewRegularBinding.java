/*
 * Declares typed view fields for the regular post preview layout: headers, a frame around a card
 * with a content image, video frame and player, play button, avatar, name and username labels,
 * plus three more image views numbered 2 to 4. A subclass fills them through the protected
 * constructor. inflate creates an instance from R.layout.campaign_explore_new_preview_regular and
 * returns the binding data binding attaches to that layout.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignExploreNewPreviewRegularBinding extends ViewDataBinding {
  public final ImageView contentImageView;

  public final TextView explorePostPreviewHeader;

  public final TextView exploreSectionTitlePreviewHeader;

  public final CircleImageView avatarImageView;

  public final ImageView playButtonImageView;

  /**
   * The three regularExisting image views are separate from contentImageView; each is passed in on
   * its own and held in its own final field.
   */
  public final ImageView regularExisting2ImageView;

  public final ImageView regularExisting3ImageView;

  public final ImageView regularExisting4ImageView;

  public final CardView containerCardView;

  public final FrameLayout regularPostPreviewFrameLayout;

  public final TextView nameTextView;

  public final TextView usernameTextView;

  public final AspectRatioFrameLayout videoFrameLayout;

  public final PlayerView videoPlayerView;

  public final View viewElement;

  /**
   * Copies each view argument into its matching final field without checks, after passing the
   * binding component, root and field count to ViewDataBinding.
   */
  protected CampaignExploreNewPreviewRegularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView contentImageView, TextView explorePostPreviewHeader,
      TextView exploreSectionTitlePreviewHeader, CircleImageView avatarImageView,
      ImageView playButtonImageView, ImageView regularExisting2ImageView,
      ImageView regularExisting3ImageView, ImageView regularExisting4ImageView,
      CardView containerCardView, FrameLayout regularPostPreviewFrameLayout, TextView nameTextView,
      TextView usernameTextView, AspectRatioFrameLayout videoFrameLayout, PlayerView videoPlayerView,
      View viewElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImageView = contentImageView;
    this.explorePostPreviewHeader = explorePostPreviewHeader;
    this.exploreSectionTitlePreviewHeader = exploreSectionTitlePreviewHeader;
    this.avatarImageView = avatarImageView;
    this.playButtonImageView = playButtonImageView;
    this.regularExisting2ImageView = regularExisting2ImageView;
    this.regularExisting3ImageView = regularExisting3ImageView;
    this.regularExisting4ImageView = regularExisting4ImageView;
    this.containerCardView = containerCardView;
    this.regularPostPreviewFrameLayout = regularPostPreviewFrameLayout;
    this.nameTextView = nameTextView;
    this.usernameTextView = usernameTextView;
    this.videoFrameLayout = videoFrameLayout;
    this.videoPlayerView = videoPlayerView;
    this.viewElement = viewElement;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil; with attachToRoot true the
   * inflated tree is added to root, and with false root only provides layout parameters.
   */
  public static CampaignExploreNewPreviewRegularBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignExploreNewPreviewRegularBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal inflates this layout id through DataBindingUtil and returns the resulting
    // binding cast to this class.
    return ViewDataBinding.<CampaignExploreNewPreviewRegularBinding>inflateInternal(inflater, R.layout.campaign_explore_new_preview_regular, root, attachToRoot, component);
  }
}
