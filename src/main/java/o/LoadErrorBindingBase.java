package o;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of the load-error view (o.LoadErrorBinding): its retry button, image and two texts, and its view model.
 */
public abstract class LoadErrorBindingBase extends ViewDataBinding {
  public final Button retryButton;

  public final ImageView errorImageView;

  public final TextView errorDescriptionTextView;

  public final TextView errorTextView;

  protected LoadErrorViewModel viewModel;

  protected LoadErrorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton, ImageView errorImageView, TextView errorDescriptionTextView,
      TextView errorTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.errorImageView = errorImageView;
    this.errorDescriptionTextView = errorDescriptionTextView;
    this.errorTextView = errorTextView;
  }

  public abstract void setViewModel(LoadErrorViewModel viewModel);
}
