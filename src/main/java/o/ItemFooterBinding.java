/*
 * Abstract data-binding holder for a footer item that exposes one TextView, label. Its constructor
 * forwards the other arguments to ViewDataBinding.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFooterBinding extends ViewDataBinding {
  public final TextView label;

  protected ItemFooterBinding(Object bindingComponent, View root, int localFieldCount, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.label = label;
  }
}
