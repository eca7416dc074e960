/*
 * Keeps typed references to one button, one image view and four text views of a data-binding
 * layout, so code that uses the layout reaches these views through fields instead of lookups.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {
  public final Button actionButton;

  public final TextView titleTextView;

  public final ImageView iconImageView;

  public final TextView subtitleTextView;

  public final TextView valueTextView;

  public final TextView messageTextView;

  protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView titleTextView, ImageView iconImageView,
      TextView subtitleTextView, TextView valueTextView, TextView messageTextView) {
    // The six views are stored exactly as passed, with no null check, only after the base class
    // has been set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleTextView = titleTextView;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.valueTextView = valueTextView;
    this.messageTextView = messageTextView;
  }
}
