package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of the live loading layout (o.LiveLoadingBinding): its three views with ids.
 */
public abstract class LiveLoadingBindingBase extends ViewDataBinding {
  public final ProgressBar liveProgressBar;

  public final TextView loadingTextView;

  public final ImageView placeholderImageView;

  protected LiveLoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar liveProgressBar, TextView loadingTextView, ImageView placeholderImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveProgressBar = liveProgressBar;
    this.loadingTextView = loadingTextView;
    this.placeholderImageView = placeholderImageView;
  }
}
