/*
 * Abstract data-binding holder for a layout with a title, a subtitle and a radio group. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding and
 * keeps each child view in a public final field.
 */
package o;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionsBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RadioButton firstRadioButton, RadioButton secondRadioButton,
      RadioButton thirdRadioButton, RadioGroup radioGroup, TextView subtitleText) {
    // Views are passed as title, the three buttons, group and subtitle, an order that differs from
    // the field declarations, so callers must follow this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.radioGroup = radioGroup;
    this.subtitleText = subtitleText;
  }
}
