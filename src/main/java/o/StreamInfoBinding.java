package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data-binding base of the stream info panel (o.StreamInfoBindingImpl): its fifteen views with ids.
 */
public abstract class StreamInfoBinding extends ViewDataBinding {
  public final FrameLayout avatarFrameLayout;

  public final CircleImageView avatarImageView;

  public final LinearLayout diamondsLinearLayout;

  public final TextView diamondsTextView;

  public final ImageView flipCameraImageView;

  public final TextView liveEndTextView;

  public final TextView liveTextView;

  public final AppCompatCheckBox muteCheckBox;

  public final TextView recordedTextView;

  public final LinearLayout streamRequestsLayout;

  public final TextView streamRequestsTextView;

  public final LinearLayout streamerInfoLinearLayout;

  public final TextView usernameTextView;

  public final LinearLayout viewersLinearLayout;

  public final TextView viewersTextView;

  protected StreamInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarFrameLayout,
      CircleImageView avatarImageView,
      LinearLayout diamondsLinearLayout,
      TextView diamondsTextView,
      ImageView flipCameraImageView,
      TextView liveEndTextView,
      TextView liveTextView,
      AppCompatCheckBox muteCheckBox,
      TextView recordedTextView,
      LinearLayout streamRequestsLayout,
      TextView streamRequestsTextView,
      LinearLayout streamerInfoLinearLayout,
      TextView usernameTextView,
      LinearLayout viewersLinearLayout,
      TextView viewersTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFrameLayout = avatarFrameLayout;
    this.avatarImageView = avatarImageView;
    this.diamondsLinearLayout = diamondsLinearLayout;
    this.diamondsTextView = diamondsTextView;
    this.flipCameraImageView = flipCameraImageView;
    this.liveEndTextView = liveEndTextView;
    this.liveTextView = liveTextView;
    this.muteCheckBox = muteCheckBox;
    this.recordedTextView = recordedTextView;
    this.streamRequestsLayout = streamRequestsLayout;
    this.streamRequestsTextView = streamRequestsTextView;
    this.streamerInfoLinearLayout = streamerInfoLinearLayout;
    this.usernameTextView = usernameTextView;
    this.viewersLinearLayout = viewersLinearLayout;
    this.viewersTextView = viewersTextView;
  }
}
