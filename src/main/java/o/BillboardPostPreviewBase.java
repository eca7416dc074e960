/*
 * Holds typed references to the views of a post preview card on top of the data-binding base
 * class: video frame and player, round avatar, content image, play button, card container, name
 * and username labels, and one plain view. A subclass supplies every view through the protected
 * constructor, which first hands the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BillboardPostPreviewBase extends ViewDataBinding {
  public final AspectRatioFrameLayout videoFrameLayout;

  public final CircleImageView avatarImageView;

  public final ImageView contentImageView;

  public final ImageView playButtonImageView;

  public final CardView containerCardView;

  public final PlayerView videoPlayerView;

  public final TextView nameTextView;

  public final TextView usernameTextView;

  public final View viewElement;

  /**
   * Each reference is final and assigned once here, so it stays fixed for the binding's life; no
   * argument is checked, so a null passed in stays null.
   */
  protected BillboardPostPreviewBase(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioFrameLayout videoFrameLayout, CircleImageView avatarImageView,
      ImageView contentImageView, ImageView playButtonImageView, CardView containerCardView,
      PlayerView videoPlayerView, TextView nameTextView, TextView usernameTextView,
      View viewElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoFrameLayout = videoFrameLayout;
    this.avatarImageView = avatarImageView;
    this.contentImageView = contentImageView;
    this.playButtonImageView = playButtonImageView;
    this.containerCardView = containerCardView;
    this.videoPlayerView = videoPlayerView;
    this.nameTextView = nameTextView;
    this.usernameTextView = usernameTextView;
    this.viewElement = viewElement;
  }
}
