package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.CampaignPost;

/**
 * Data-binding base of campaign_item_post (a post the poster picker lists): its views with ids and the post and
 * selected variables that CampaignPostItemBinding binds.
 */
public abstract class CampaignPostItemBindingBase extends ViewDataBinding {
  public final AppCompatCheckBox checkBox;
  public final TextView contentTextView;
  public final ConstraintLayout errorConstraintLayout;
  public final ImageView errorImageView;
  public final TextView gemErrorTextView;
  public final ProgressBar loadingProgressBar;
  public final FrameLayout overlayView;
  public final ImageView postImageView;
  public final Button retryButton;
  public final TextView statusTextView;
  public final TextView titleTextView;

  @Bindable
  protected CampaignPost post;

  @Bindable
  protected Boolean selected;

  protected CampaignPostItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, TextView contentTextView, ConstraintLayout errorConstraintLayout,
      ImageView errorImageView, TextView gemErrorTextView, ProgressBar loadingProgressBar, FrameLayout overlayView,
      ImageView postImageView, Button retryButton, TextView statusTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.contentTextView = contentTextView;
    this.errorConstraintLayout = errorConstraintLayout;
    this.errorImageView = errorImageView;
    this.gemErrorTextView = gemErrorTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.overlayView = overlayView;
    this.postImageView = postImageView;
    this.retryButton = retryButton;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setPost(@Nullable CampaignPost post);

  @Nullable
  public CampaignPost getPost() {
    return post;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }
}
