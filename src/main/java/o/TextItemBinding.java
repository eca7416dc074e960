/*
 * Data-binding base class for a layout with one TextView, held in a public final field.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  public final TextView textView;

  protected TextItemBinding(Object object, View view, int i, TextView textView) {
    super(object, view, i);
    this.textView =textView;
  }
}
